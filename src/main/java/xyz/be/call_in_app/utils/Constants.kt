/*
 * Keeps call-related keys, action names, a notification channel id and integer request codes in
 * the companion object as private mutable fields that are reached only through getter and setter
 * functions. Because the fields live in the companion object, a setter changes the value for every
 * caller in the process until it is set again. The string values act as keys and action names that
 * senders and receivers must read from the same getter to match. The integer fields are five
 * separate codes, and each keeps its initial value unless a setter replaces it at runtime.
 */
package xyz.be.call_in_app.utils

class Constants {
    companion object {
        /**
         * These are declared `var`, so they are mutable shared state and not compile-time
         * constants.
         */
        private var ARGUMENT = "argument"
        private var ACCEPT_CALL = "accept_call"
        private var DECLINE_CALL = "decline_call"
        private var ACTION_UPDATE_STATE = "ACTION_UPDATE_STATE"
        private var NOTIF_CHANNEL_DEFAULT = "default_007"
        private var ROOM_ID = "room_id"
        /**
         * The five integer codes start with different values: 108, 109, 117, 118 and 119.
         */
        private var OUT_GOING_CALL = 108
        private var REQUEST_PERMISSION_CALL = 109
        private var CODE_CALL = 117
        private var CODE_ACCEPT_CALL = 118
        private var CODE_DECLINE_CALL = 119

        fun getARGUMENT(): String {
            return ARGUMENT
        }

        /**
         * The setters assign through `Constants.` because the parameter has the same name as the
         * field and would otherwise shadow it.
         */
        fun setARGUMENT(ARGUMENT: String) {
            Constants.ARGUMENT = ARGUMENT
        }

        fun getROOM_ID(): String {
            return ROOM_ID
        }

        fun setROOM_ID(ROOM_ID: String) {
            Constants.ROOM_ID = ROOM_ID
        }

        fun getOUT_GOING_CALL(): Int {
            return OUT_GOING_CALL
        }

        fun setOUT_GOING_CALL(OUT_GOING_CALL: Int) {
            Constants.OUT_GOING_CALL = OUT_GOING_CALL
        }

        fun getREQUEST_PERMISSION_CALL(): Int {
            return REQUEST_PERMISSION_CALL
        }

        fun setREQUEST_PERMISSION_CALL(REQUEST_PERMISSION_CALL: Int) {
            Constants.REQUEST_PERMISSION_CALL = REQUEST_PERMISSION_CALL
        }

        fun getCODE_CALL(): Int {
            return CODE_CALL
        }

        fun setCODE_CALL(CODE_CALL: Int) {
            Constants.CODE_CALL = CODE_CALL
        }

        fun getCODE_ACCEPT_CALL(): Int {
            return CODE_ACCEPT_CALL
        }

        fun setCODE_ACCEPT_CALL(CODE_ACCEPT_CALL: Int) {
            Constants.CODE_ACCEPT_CALL = CODE_ACCEPT_CALL
        }

        fun getCODE_DECLINE_CALL(): Int {
            return CODE_DECLINE_CALL
        }

        fun setCODE_DECLINE_CALL(CODE_DECLINE_CALL: Int) {
            Constants.CODE_DECLINE_CALL = CODE_DECLINE_CALL
        }

        /**
         * `ACCEPT_CALL` has a getter but no setter, so its value cannot be changed at runtime.
         */
        fun getACCEPT_CALL(): String {
            return ACCEPT_CALL
        }

        fun getDECLINE_CALL(): String {
            return DECLINE_CALL
        }

        fun setDECLINE_CALL(DECLINE_CALL: String) {
            Constants.DECLINE_CALL = DECLINE_CALL
        }

        fun getACTION_UPDATE_STATE(): String {
            return ACTION_UPDATE_STATE
        }

        fun setACTION_UPDATE_STATE(ACTION_UPDATE_STATE: String) {
            Constants.ACTION_UPDATE_STATE = ACTION_UPDATE_STATE
        }

        /**
         * The channel id is read by whatever code creates or posts notifications; if a setter
         * changes it after the channel exists, later reads return the new id.
         */
        fun getNOTIF_CHANNEL_DEFAULT(): String {
            return NOTIF_CHANNEL_DEFAULT
        }

        fun setNOTIF_CHANNEL_DEFAULT(NOTIF_CHANNEL_DEFAULT: String) {
            Constants.NOTIF_CHANNEL_DEFAULT = NOTIF_CHANNEL_DEFAULT
        }
    }
}
