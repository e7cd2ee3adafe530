// Stand-in for InteractionResult (Minecraft 1.21.1 / NeoForge 21.1 / Exposure), part of the stubs/ host.
package net.minecraft.world;

public enum InteractionResult {
    SUCCESS, SUCCESS_NO_ITEM_USED, CONSUME, CONSUME_PARTIAL, PASS, FAIL;

    public boolean consumesAction() { return this == SUCCESS || this == CONSUME || this == CONSUME_PARTIAL || this == SUCCESS_NO_ITEM_USED; }
    public boolean shouldSwing() { return this == SUCCESS || this == SUCCESS_NO_ITEM_USED; }
    public boolean indicateItemUse() { return this == SUCCESS || this == CONSUME; }

    public static InteractionResult sidedSuccess(boolean isClientSide) { return isClientSide ? SUCCESS : CONSUME; }
    public static InteractionResult sidedSuccessNoItemUsed(boolean isClientSide) { return isClientSide ? SUCCESS_NO_ITEM_USED : CONSUME; }
}
