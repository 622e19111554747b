// Stand-in for FML 1.12.2 SimpleNetworkWrapper as a loopback: each message is encoded to bytes,
// decoded into a fresh instance and handed to the handler registered for the receiving side.
package net.minecraftforge.fml.common.network.simpleimpl;

import io.netty.buffer.ByteBuf;
import io.netty.buffer.Unpooled;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.client.Minecraft;
import net.minecraft.client.network.NetHandlerPlayClient;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraftforge.fml.relauncher.Side;

public class SimpleNetworkWrapper {
    public final String name;
    private final Map<Side, Map<Class<?>, IMessageHandler<IMessage, ?>>> handlers = new HashMap<>();
    public SimpleNetworkWrapper(String name) { this.name = name; }

    @SuppressWarnings("unchecked")
    public <REQ extends IMessage, REPLY extends IMessage> void registerMessage(Class<? extends IMessageHandler<REQ, REPLY>> handler, Class<REQ> type, int discriminator, Side side) {
        try { handlers.computeIfAbsent(side, s -> new HashMap<>()).put(type, (IMessageHandler<IMessage, ?>) handler.getDeclaredConstructor().newInstance()); }
        catch (ReflectiveOperationException e) { throw new IllegalStateException(e); }
    }
    /** Client to server: dropped while the client has no connection. */
    public void sendToServer(IMessage message) {
        NetHandlerPlayClient connection = Minecraft.func_71410_x().func_147114_u();
        if (connection != null) deliver(message, new MessageContext(connection.server, Side.SERVER));
    }
    /** Server to one player's client; the decoded message is also kept on the player's connection. */
    public void sendTo(IMessage message, EntityPlayerMP player) {
        player.field_71135_a.sent.add(deliver(message, new MessageContext(player.field_71135_a, Side.CLIENT)));
    }
    private IMessage deliver(IMessage message, MessageContext context) {
        ByteBuf buf = Unpooled.buffer();
        message.toBytes(buf);
        try {
            IMessage copy = message.getClass().getDeclaredConstructor().newInstance();
            copy.fromBytes(buf);
            IMessageHandler<IMessage, ?> handler = handlers.getOrDefault(context.side, new HashMap<>()).get(message.getClass());
            if (handler != null) handler.onMessage(copy, context);
            return copy;
        } catch (ReflectiveOperationException e) { throw new IllegalStateException(e); }
    }
}
