/*
 * Drives the contract screen. It fetches the driver's contract list. For a chosen contract it
 * either exposes the contract's URL and a cookie string, or downloads the PDF to the cache and
 * publishes the file. The downloaded file is kept in originalFile for signPdf, which draws a
 * bitmap into the area given by the contract's instruction and passes the signed copy to a
 * main-thread callback. A separate signatureBitmap, stored through setSignBitmap, is what
 * submitSignature sends to the repository, and the result is posted as an event.
 */
package xyz.be.driver.ui.contract

import android.content.Context
import android.graphics.Bitmap
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.tom_roush.pdfbox.pdmodel.PDDocument
import com.tom_roush.pdfbox.pdmodel.PDPageContentStream
import com.tom_roush.pdfbox.pdmodel.graphics.image.LosslessFactory
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import xyz.be.common.base.BaseViewModel
import xyz.be.common.concurrency.AppDispatchers
import xyz.be.model.DriverContract
import xyz.be.repository.ContractRepository
import xyz.be.utils.Once
import xyz.be.utils.onSuccess

class ContractViewModel(private val contractRepository: ContractRepository) : BaseViewModel() {

    private val _loading = MutableLiveData<Boolean>()
    val isLoading: LiveData<Boolean> get() = _loading

    private val _pdfFile = MutableLiveData<File>()
    val pdfFileFile: LiveData<File> get() = _pdfFile

    private val _contracts = MutableLiveData<Once<List<DriverContract>>>()
    val contracts: LiveData<Once<List<DriverContract>>> get() = _contracts

    private val _driverContract = MutableLiveData<DriverContract>()
    val driverContract: LiveData<DriverContract> get() = _driverContract

    private val _contractUrl = MutableLiveData<String>()
    val contractUrl: LiveData<String> get() = _contractUrl

    private val _signContractResult = MutableLiveData<Once<Boolean>>()
    val signContractResult: LiveData<Once<Boolean>> get() = _signContractResult

    private val _contractCookie = MutableLiveData<String>()
    val contractCookie: LiveData<String> get() = _contractCookie

    var originalFile: File? = null
    var signatureBitmap: Bitmap? = null

    fun downloadPdf(context: Context, contract: DriverContract) {
        // Posted first in both branches so that addBitmapToPdf can later read the instruction from
        // driverContract.value.
        _driverContract.postValue(contract)
        // A contract without an instruction is not drawn on locally; the UI gets its URL and a
        // "name=value" cookie, e.g. cookieName "sid" and cookieValue "abc" give "sid=abc".
        if (contract.instruction == null) {
            _contractUrl.postValue(contract.contractUrl)
            _contractCookie.postValue("${contract.cookieName}=${contract.cookieValue}")
        } else {
            // Every call uses the same cache path, so a later download overwrites the earlier
            // file.
            val outputFile = File(context.cacheDir, "downloaded.pdf")
            viewModelScope.launch(AppDispatchers.IO) {
                isLoading(true)
                // When the download returns false, nothing is posted and originalFile keeps its
                // previous value, but loading is still cleared.
                if (contractRepository.downloadContract(contract, outputFile)) {
                    originalFile = outputFile
                    _pdfFile.postValue(outputFile)
                }
                isLoading(false)
            }
        }
    }

    fun fetchListContract() {
        viewModelScope.launch(AppDispatchers.IO) {
            isLoading(true)
            // Only a successful result posts; a failure leaves contracts unchanged.
            contractRepository.getListContract().onSuccess { _contracts.postValue(Once(it)) }
            isLoading(false)
        }
    }

    fun signPdf(bitmap: Bitmap, onSigned: (File) -> Unit) {
        // Does nothing when no PDF has been downloaded yet.
        originalFile?.let {
            viewModelScope.launch(Dispatchers.IO) {
                // A null result, from a missing instruction or a failed drawing, ends the
                // coroutine without calling onSigned.
                val signedFile = addBitmapToPdf(it, bitmap, "signed") ?: return@launch
                // onSigned runs on the main thread, so it may update the UI directly.
                withContext(Dispatchers.Main) {
                    onSigned(signedFile)
                }
            }
        }
    }

    fun submitSignature(context: Context) {
        // Does nothing until setSignBitmap has stored a bitmap.
        signatureBitmap?.let {
            viewModelScope.launch(Dispatchers.IO) {
                isLoading(true)
                _signContractResult.postValue(Once(contractRepository.submitSignature(context, it)))
                isLoading(false)
            }
        }
    }

    /** Keeps the signature drawn on the pad for submitSignature, then lets the pad close. */
    fun setSignBitmap(bitmap: Bitmap, dismiss: () -> Unit) {
        signatureBitmap = bitmap
        dismiss()
    }

    /**
     * postValue lets this be called from the IO coroutines as well as the main thread.
     */
    fun isLoading(value: Boolean) {
        _loading.postValue(value)
    }

    /**
     * Draws [bitmap] into the signature area described by the current contract's instruction
     * and saves the result next to [file]. Returns null when there is no instruction or drawing fails.
     */
    private fun addBitmapToPdf(file: File, bitmap: Bitmap, prefix: String): File? {
        val instruction = driverContract.value?.instruction ?: return null
        try {
            val document = PDDocument.load(file)
            // instruction.page is 1-based, and values below 1 are clamped, so page 0 or -3 both
            // select index 0.
            val page = document.getPage(instruction.page.coerceAtLeast(1) - 1)
            val image = LosslessFactory.createFromImage(document, bitmap)
            val pageWidth = page.mediaBox.width
            val pageHeight = page.mediaBox.height
            // Shrink and shift the image slightly so it stays inside the target box
            val imageWidth = (instruction.widthRatio - 0.01f) * pageWidth
            val imageHeight = (instruction.heightRatio - 0.01f) * pageHeight
            // Example: xRatio 0.1 on a 600-point page gives 0.105 * 600 = 63 points from the left
            // edge.
            val x = (instruction.xRatio + 0.005f) * pageWidth
            // PDF coordinates start at the bottom-left corner
            val y = pageHeight - (instruction.yRatio + 0.005f) * pageHeight - imageHeight
            // APPEND keeps the existing page content and draws on top of it; true compresses the
            // new stream.
            val contentStream = PDPageContentStream(document, page, PDPageContentStream.AppendMode.APPEND, true)
            contentStream.drawImage(image, x, y, imageWidth, imageHeight)
            // The stream is closed before saving, so the drawing is part of the page when it is
            // written.
            contentStream.close()
            // The prefix and timestamp give each signing a new file next to the unchanged
            // original, e.g. "signed_<millis>_downloaded.pdf".
            val outputFile = File(file.parent, "${prefix}_${System.currentTimeMillis()}_${file.name}")
            document.save(outputFile)
            document.close()
            return outputFile
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return null
    }
}
