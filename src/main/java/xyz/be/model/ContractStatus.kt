/*
 * Enumerates contract signing states, derived from whether the company and the driver have signed.
 */
package xyz.be.model

enum class ContractStatus {
    NOT_SIGNED,
    PROCESSING,
    SINGED,
    CANCEL;

    companion object {
        fun find(companySigned: Boolean, driverSigned: Boolean): ContractStatus {
            // Checks the company first: (false, true) gives PROCESSING, (true, false) gives
            // CANCEL, and (true, true) gives SINGED.
            return if (companySigned.not() && driverSigned.not()) NOT_SIGNED
            else if (companySigned.not()) PROCESSING
            else if (driverSigned.not()) CANCEL
            else SINGED
        }
    }
}
