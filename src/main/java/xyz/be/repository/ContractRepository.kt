package xyz.be.repository

import android.content.Context
import android.graphics.Bitmap
import java.io.File
import xyz.be.model.DriverContract
import xyz.be.utils.Result

interface ContractRepository {
    /**
     * shouldShowLoading defaults to true when a caller omits it.
     */
    fun getListContract(shouldShowLoading: Boolean = true): Result<List<DriverContract>>

    /** Saves the contract's file into [outputFile]; false when it can't be had. */
    fun downloadContract(contract: DriverContract, outputFile: File): Boolean

    /** Sends the driver's signature; true when the backend took it. */
    fun submitSignature(context: Context, bitmap: Bitmap): Boolean
}
