/*
 * Options screen with two pages: local display preferences, which are toggled and saved on the
 * client at once, and server rules, which are shown from the shared SERVER tag and changed only by
 * sending an action. refresh rebuilds every button for the current page, the click handler routes
 * by button id, and drawing re-reads SERVER each frame. Row buttons use ids 0–4, the page tabs 10
 * and 11, and the back button 12.
 */
package br.gardalix;

import br.exomod.client.ExoHud;
import br.exomod.client.JourneyUi;

import java.io.IOException;

import net.minecraft.client.gui.GuiButton;
import net.minecraft.client.gui.GuiScreen;
import net.minecraft.nbt.NBTTagCompound;

/** Player display options and server-admin rule overrides. */
public final class GuiArsenalOptions extends GuiScreen {
    /**
     * SERVER is static, so the last received rule values outlive any one screen; this class only
     * reads it, and missing keys read as false or 0. page is 0 for local preferences and 1 for
     * server rules.
     */
    public static NBTTagCompound SERVER = new NBTTagCompound(); private final GuiScreen parent; private int page;
    public GuiArsenalOptions(GuiScreen parent){this.parent=parent;}
    /**
     * When a network connection exists, sends action code 1 with value 0 before building the
     * buttons.
     */
    @Override public void func_73866_w_(){ if(field_146297_k.func_147114_u()!=null) ArmamentNetwork.NET.sendToServer(new ArmamentNetwork.Action(1,0)); refresh(); }
    /**
     * Panel width is capped at 300 and otherwise leaves 12 pixels each side: a 200-pixel-wide
     * screen gives width 176 and x 12.
     */
    private void refresh(){ field_146292_n.clear(); int width=Math.min(300,field_146294_l-24); int x=(field_146294_l-width)/2; int y=42;
        field_146292_n.add(new JourneyUi.Button(10,x,y,width/2-2,20,"Aparência local",page==0)); field_146292_n.add(new JourneyUi.Button(11,x+width/2+2,y,width/2-2,20,"Regras do servidor",page==1));
        // Percentage rules are stored as fractions, so an occupied value of 0.5 shows as 50%.
        String[] labels=page==0?new String[]{"Posturas: "+on(ArsenalClientSettings.motion),"Pares nas duas mãos: "+on(ArsenalClientSettings.paired),"Símbolos e entalhes: "+on(ArsenalClientSettings.engraving),"Modelos: "+(ArsenalClientSettings.detail==0?"simples":"detalhados")}
            :new String[]{"Duas mãos: "+on(SERVER.func_74767_n("twoHands")),"Requisitos: "+on(SERVER.func_74767_n("requirements")),"Alcance das hastes: "+on(SERVER.func_74767_n("reach")),"Mão ocupada: "+((int)Math.round(SERVER.func_74769_h("occupied")*100))+"% dano","Dano das armas: "+((int)Math.round(SERVER.func_74769_h("damage")*100))+"%"};
        // Row ids equal their index; on the rules page rows are disabled unless SERVER carries the
        // admin flag.
        for(int i=0;i<labels.length;i++){ JourneyUi.Button b=new JourneyUi.Button(i,x,y+28+i*22,width,20,labels[i],false); b.field_146124_l=page==0||SERVER.func_74767_n("admin"); field_146292_n.add(b); }
        field_146292_n.add(new JourneyUi.Button(12,x,field_146295_m-27,width,20,"Voltar",false)); }
    private static String on(boolean value){return value?"ligado":"desligado";}
    @Override protected void func_146284_a(GuiButton button) throws IOException {
        // Rule clicks only send a request and change nothing locally. Booleans send 1 when
        // currently off and 0 when on; id 3 steps occupied by 15 and wraps to 25 past 100 (95
        // becomes 110, then 25); id 4 steps damage by 25 and wraps to 50 past 200 (190 becomes
        // 215, then 50). The action code is the id plus 2, giving codes 2 to 6.
        if(button.field_146127_k==12) field_146297_k.func_147108_a(parent); else if(button.field_146127_k==10||button.field_146127_k==11) { page=button.field_146127_k-10; refresh(); }
        else if(page==0) { if(button.field_146127_k==0) ArsenalClientSettings.motion=!ArsenalClientSettings.motion; else if(button.field_146127_k==1) ArsenalClientSettings.paired=!ArsenalClientSettings.paired; else if(button.field_146127_k==2) ArsenalClientSettings.engraving=!ArsenalClientSettings.engraving; else if(button.field_146127_k==3) ArsenalClientSettings.detail=1-ArsenalClientSettings.detail; ArsenalClientSettings.save(); refresh(); }
        else if(SERVER.func_74767_n("admin")) { int value=button.field_146127_k==0?(SERVER.func_74767_n("twoHands")?0:1):button.field_146127_k==1?(SERVER.func_74767_n("requirements")?0:1):button.field_146127_k==2?(SERVER.func_74767_n("reach")?0:1):button.field_146127_k==3?((int)Math.round(SERVER.func_74769_h("occupied")*100)+15):(int)Math.round(SERVER.func_74769_h("damage")*100)+25; if(button.field_146127_k==3&&value>100) value=25; if(button.field_146127_k==4&&value>200) value=50; ArmamentNetwork.NET.sendToServer(new ArmamentNetwork.Action(button.field_146127_k+2,value)); } }
    @Override public void func_73863_a(int mouseX,int mouseY,float ticks){ func_146276_q_(); int width=Math.min(300,field_146294_l-24); ExoHud.panel((field_146294_l-width)/2-6,8,width+12,field_146295_m-16,0xff78cbdd); func_73732_a(field_146289_q,"EXO // ARSENAL",field_146294_l/2,15,0xbceaf8);
        func_73732_a(field_146289_q,page==0?"Preferências deste aparelho":SERVER.func_74767_n("admin")?"Alterações globais: administrador":"Regras globais: somente consulta",field_146294_l/2,28,0xd6bf85);
        // Ids 10–12 fall outside 0–4, so only rule rows are relabelled; doing it each frame shows
        // SERVER changes without a rebuild.
        for(GuiButton b:field_146292_n) if(page==1&&b.field_146127_k>=0&&b.field_146127_k<5){b.field_146126_j=new String[]{"Duas mãos: "+on(SERVER.func_74767_n("twoHands")),"Requisitos: "+on(SERVER.func_74767_n("requirements")),"Alcance das hastes: "+on(SERVER.func_74767_n("reach")),"Mão ocupada: "+((int)Math.round(SERVER.func_74769_h("occupied")*100))+"% dano","Dano das armas: "+((int)Math.round(SERVER.func_74769_h("damage")*100))+"%"}[b.field_146127_k]; b.field_146124_l=SERVER.func_74767_n("admin");}
        super.func_73863_a(mouseX,mouseY,ticks);}
    /**
     * Returning false keeps the game running while this screen is open.
     */
    @Override public boolean func_73868_f(){return false;}
}
