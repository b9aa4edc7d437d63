/*
 * Names the numeric flag field of API responses and marks each case as an error or not.
 * ApiServiceHandler passes raw flags to the companion helpers to decide whether to throw.
 */
package xyz.be.repository.utils

enum class ApiResponseFlags(val flag: Int, val error:Boolean) {
    NONE(Int.MIN_VALUE, true),
    UNKNOWN(-1, false),
    INVALID_ACCESS_TOKEN(101, true),
    SHOW_ERROR_MESSAGE(103, true),
    RIDE_ACCEPTED(107, false),
    RIDE_ACCEPTED_BY_OTHER_DRIVER(108, true),
    RIDE_STARTED(114, false),
    DISPLAY_POP_UP(12345, false),
    ENGAGEMENT_DATA(132, false),
    ACTIVE_REQUESTS(133, false),
    ACK_RECEIVED(142, false),
    ACTION_COMPLETE(143, false),
    ACTION_FAILED(144, true),
    LOGIN_SUCCESSFUL(150, false),
    AUTH_OTP_EXEECED_LIMIT_REQUEST(431, true),
    AUTH_LOGIN_SUCCESSFUL(407, false),
    DISTANCE_RESET(555, false),
    UPLOAD_DOCUMENT(701, false),
    TNC_NOT_ACCEPTED(712, true),
    END_GOING_FORTH_SUCCESS(185, false),
    START_GOING_BACK_SUCCESS(186, false),
    QR_PAID_SUCCESS(899, true),
    FACE_RECOGNIZE(198, false),
    FACE_DETECTION_LIMIT(210, false),
    BLOCK_ACCOUNT(207, false),
    FOOD_PROMO_APPLIED(3413, false),
    FOOD_MODIFY_ERROR(3414, false),
    FAIL_DELIVERY(208, false);

    companion object {
        /**
         * Keeps only the error cases, then looks for a matching number. So isErrorFlag(108) is
         * true and isErrorFlag(107) is false. A number with no error case, such as UNKNOWN's -1,
         * is also false.
         */
        fun isErrorFlag(flag: Int): Boolean =
            values().filter { it.error }.firstOrNull { it.flag == flag } != null

        fun isInvalidAccessToken(flag: Int): Boolean = INVALID_ACCESS_TOKEN.flag == flag
    }
}
