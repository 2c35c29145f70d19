package app.dialogue;

/**
 * Marks who is told when a goods item is chosen in a goods widget (AiBoxGoodsWidgetV2TestB,
 * AiBoxGoodsWidgetV3). The widgets cast it to VipPayActivity and call bindSelectedGoods, so the
 * interface itself declares nothing.
 */
public interface GoodsSelectListener {
}
