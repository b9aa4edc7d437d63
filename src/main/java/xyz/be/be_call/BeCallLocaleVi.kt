/*
 * Vietnamese texts, matching BeCallLocaleEn key by key. Each getter returns a constant string, so
 * swapping the locale object changes every label at once without other code changes.
 */
package xyz.be.be_call

internal object BeCallLocaleVi : BeCallLocale() {
    override val callFromDriver: String
        get() = "Tài xế zova đang gọi"

    override val callFromCustomer: String
        get() = "Khách hàng zova đang gọi"

    override val decline: String
        get() = "Từ chối"

    override val answer: String
        get() = "Trả lời"

    override val cancel: String
        get() = "Huỷ"

    override val later: String
        get() = "Để sau"

    /**
     * The customer support label is lower-case in both languages, which suggests it is meant to
     * sit inside a longer sentence.
     */
    override val customerSupport: String
        get() = "tổng đài Zova"

    override val inCallWithUser: String
        get() = "Đang trong cuộc gọi với"

    override val permissionRequiredTitle: String
        get() = "Cho phép zova truy cập Microphone"

    override val permissionRequiredMessage: String
        get() = "Để có thể thực hiện cuộc gọi miễn phí qua ứng dụng, vui lòng cho phép zova truy cập Microphone trên thiết bị của bạn nhé!"

    override val openSettings: String
        get() = "Mở cài đặt"

    override val requestLockScreenPermissionTitle: String
        get() = "Cho phép zova hiển thị trên màn hình khoá"

    override val requestLockScreenPermissionContent: String
        get() = "Để có thể dễ dàng xem thông báo cuộc gọi từ zova, vui lòng cho phép zova hiển thị ở màn hình khoá trên thiết bị của bạn nhé!"
}
