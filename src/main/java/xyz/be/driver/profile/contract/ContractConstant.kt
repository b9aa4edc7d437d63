/*
 * Holds the string keys shared by the contract screens. The two decision values are substrings
 * that ContractDetailFragment looks for in loaded URLs to detect a signing or a rejection.
 */
package xyz.be.driver.profile.contract

object ContractConstant {
    const val TAG: String = "eContract"
    const val CONFIG_KEY = "android_enable_econtract_new"
    const val E_CONTRACT_ID = "eContractId"
    const val E_CONTRACT_URL = "eContractUrl"
    const val KEY_UPDATE_COUNT = "update_count"
    const val KEY_LIST_CONTRACT = "list_contract"
    const val KEY_CONTRACT_NOT_SIGNED = "number_contract_not_signed"
    const val KEY_SIGNING_COMPLETE = "decision=accepted"
    const val KEY_DECLINE = "decision=rejected"
}
