/*
 * Checks whether a customer has paid: execute sends customerId as engagementId, together with the
 * session's current access token, then maps the reply through mapToBaseData.
 */
package xyz.be.repository

import xyz.be.remote.model.request.bup.CheckCustomerPaidRequest
import xyz.be.repository.mapping.mapToBaseData

class CheckCustomerPaidRequest2(val repository: BUPRepositoryImpl, val customerId: Int){
   suspend fun execute() =
       repository.service.checkCustomerIsPaid(
           accessToken = repository.sessionInfo.accessToken,
           request = CheckCustomerPaidRequest(
               engagementId = customerId
           )
       ).mapToBaseData()
}
