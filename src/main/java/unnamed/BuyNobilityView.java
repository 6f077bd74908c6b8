package unnamed;

/**
 * 开通贵族的下单页。BuyNobilityObserver 拿到支付宝订单串后，用这个页面（Activity）拉起支付宝。
 */
public interface BuyNobilityView {
}
