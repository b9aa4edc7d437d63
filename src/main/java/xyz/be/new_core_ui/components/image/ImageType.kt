package xyz.be.new_core_ui.components.image

/**
 * ImageType
 *
 * 이미지 컴포넌트의 앱지 규격별 타입
 */
enum class ImageType {
    CIRCLE,
    /**
     * Each RATIO name reads width by height, so 9_16 is portrait.
     */
    RATIO_9_16,
    RATIO_1_1,
    RATIO_4_3,
    RATIO_4_1,
    RATIO_16_9,
    RATIO_16_6,
    RATIO_32_9,
    RATION_64_9
}
