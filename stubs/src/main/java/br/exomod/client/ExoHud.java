// Replacement for exomod's ExoHud: panel drawing is a no-op here.
package br.exomod.client;

public final class ExoHud {
    public static void panel(int x, int y, int width, int height, int color) { }
}
