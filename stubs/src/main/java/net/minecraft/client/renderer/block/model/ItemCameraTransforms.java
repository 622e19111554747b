// Stand-in for Minecraft 1.12.2 ItemCameraTransforms.TransformType.
package net.minecraft.client.renderer.block.model;

public class ItemCameraTransforms {
    /**
     * The game also has NONE (first), HEAD, GUI, GROUND and FIXED, so ordinals differ.
     */
    public enum TransformType { THIRD_PERSON_LEFT_HAND, THIRD_PERSON_RIGHT_HAND, FIRST_PERSON_LEFT_HAND, FIRST_PERSON_RIGHT_HAND }
}
