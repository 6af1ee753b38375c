/*
 * Turns camera frames into scan results for subclasses of a base intent view model. Frames pushed
 * into frameProxy are throttled, paired with metadata and sent to the text or barcode processor,
 * chosen by the latest CaptureIntent from intentProxy. Each scan emits its ScanResult into
 * scanResultProxy. start must run first: it stores the Activity, starts both processors,
 * subscribes the intent pipeline and then lets the subclass observe results. stop and onCleared
 * release the activity, the subscription and the processors.
 */
package galvito.android.modules.scan.viewmodels

import android.app.Activity
import com.google.mlkit.common.MlKitException
import com.google.mlkit.vision.barcode.common.Barcode
import com.google.mlkit.vision.text.Text
import galvito.android.domain.models.arrival.OcrResultModel
import galvito.android.domain.recognition.ocr.BarcodeScanningProcessor
import galvito.android.domain.recognition.ocr.CameraPosition
import galvito.android.domain.recognition.ocr.FrameMetadata
import galvito.android.domain.recognition.ocr.TextRecognitionProcessor
import galvito.android.modules.base.BaseIntentViewModel
import galvito.android.modules.base.Reducer
import galvito.android.modules.scan.models.CaptureIntent
import galvito.android.modules.scan.models.FrameMetaData
import galvito.android.modules.scan.models.ScanResult
import galvito.android.utils.image.BitmapUtils
import galvito.android.utils.logging.reportError
import io.fotoapparat.preview.Frame
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.exceptions.CompositeException
import io.reactivex.rxkotlin.plusAssign
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.PublishSubject
import java.util.concurrent.TimeUnit
import java.util.concurrent.TimeoutException
import timber.log.Timber

abstract class ScanViewModel<Result, ViewState, Intent>(reducer: Reducer<ViewState, Result>)
    : BaseIntentViewModel<Result, ViewState, Intent>(reducer) {

    /**
     * Every scan needs this; while it is null a capture yields Nothing, and OCR or barcode scans
     * wait on Observable.never until the scan is switched away.
     */
    var activity: Activity? = null
    protected var disposable: CompositeDisposable? = null
    /**
     * Read when a BARCODE intent is handled, so a change only affects later BARCODE intents; true
     * adds a five-second timeout.
     */
    protected var hasTimeout = false

    private val textProcessor = TextRecognitionProcessor()
    private val barcodeProcessor = BarcodeScanningProcessor()

    /**
     * These subjects are hot, so frames or intents pushed while nothing is subscribed are dropped
     * rather than buffered.
     */
    val frameProxy = PublishSubject.create<Frame>()
    val intentProxy = PublishSubject.create<CaptureIntent>()
    val scanResultProxy = PublishSubject.create<ScanResult>()
    var cameraPosition = CameraPosition.BACK

    fun listenCapture() {
        disposable = CompositeDisposable()
        // This is local to one listenCapture call and is updated in concatMap order. A delayed
        // STOP also holds back every intent queued behind it until the second has passed.
        var prevIntent: CaptureIntent? = null
        // An error reaching subscribe is reported and ends this subscription. Later intents are
        // then ignored until listenCapture runs again; only scanCapture lacks its own
        // onErrorReturn.
        disposable!! += intentProxy.concatMap {
                if (prevIntent === CaptureIntent.CAPTURE && it === CaptureIntent.STOP) {
                    // A STOP right after a CAPTURE is delayed by one second
                    prevIntent = it
                    Observable.just(it).delay(1L, TimeUnit.SECONDS)
                } else {
                    prevIntent = it
                    Observable.just(it)
                }
            }
            .switchMap {
                Timber.v("CaptureIntent $it")
                // switchMap disposes the running scan when a new intent arrives. So STOP cancels
                // any scan in progress and emits Nothing in its place.
                when (it) {
                    CaptureIntent.CAPTURE -> this.scanCapture()
                    CaptureIntent.BARCODE -> this.scanBarcode(hasTimeout)
                    CaptureIntent.OCR -> this.scanOcr()
                    CaptureIntent.MULTI -> this.scanMulti()
                    CaptureIntent.STOP -> Observable.just(ScanResult.Nothing)
                }
            }
            .subscribeOn(Schedulers.io())
            .subscribe(scanResultProxy::onNext, ::reportError)
    }

    /**
     * throttleLatest passes at most one frame every 250 ms. A 30 fps preview therefore reaches the
     * processors about four times a second, and the newest frame wins.
     */
    private fun processFrames() = frameProxy
        .throttleLatest(250, TimeUnit.MILLISECONDS)
        .map { frame -> createFrameMetaData(frame) }

    private fun scanCapture(): Observable<ScanResult> =
        processFrames()
        .map{ frameMetaData ->
            // Obtain image from the camera frame
            activity?.let { activity ->
                val bitmap = BitmapUtils.getBitmapFromArray(
                    frameMetaData.frame.image,
                    frameMetaData.meta,
                    activity)
                // A null bitmap makes let return null, so either a missing activity or a failed
                // conversion falls through to Nothing.
                if (bitmap != null) ScanResult.CaptureResult(bitmap) else null
            } ?: ScanResult.Nothing
        }.firstOrError().toObservable()

    private fun scanOcr(): Observable<ScanResult> =
        processOcr()
        .map { textModel ->
            val splitText = textModel.result.text!!.split("\n").map { it.toLowerCase() }
            // Lines are split on newlines and lowercased; for example "ABC\nDef" becomes ["abc",
            // "def"].
            ScanResult.TextResult(textModel.originalImage, splitText)
        }
        .onErrorReturn {
            reportError(it)
            // A CompositeException carries several errors, and only the first MlKitException among
            // them is inspected.
            val exception = when (it) {
                is CompositeException -> {
                    it.exceptions.firstOrNull { t -> t is MlKitException } as MlKitException?
                }
                is MlKitException -> it
                else -> null
            }
            // TODO handle other ML Kit errors
            // MlKitException.UNAVAILABLE, 14, (MISSING_ML)
            if (exception?.errorCode == MlKitException.UNAVAILABLE) {
                // Only UNAVAILABLE maps to MissingMlError; every other error, or none found, gives
                // the generic Error.
                ScanResult.MissingMlError
            } else {
                ScanResult.Error
            }
        }
        .firstOrError().toObservable()


    private fun scanBarcode(withTime: Boolean = false): Observable<ScanResult> {
        val barcode = processBarcode()
        // processBarcode emits once, so the timeout fires if no qualifying barcode arrives within
        // five seconds. The resulting TimeoutException becomes BarcodeTimeout below.
        val timeoutBarcode = if (withTime) barcode.timeout(5, TimeUnit.SECONDS) else barcode
        return timeoutBarcode
        .map { barcodeModel->
            val barcodeData = barcodeModel.result.mapNotNull { it.rawValue }.distinct()
            // Barcodes without a rawValue are dropped and duplicate values are kept once, in
            // first-seen order.
            ScanResult.BarcodeResult(barcodeModel.originalImage, barcodeData)
        }
        .onErrorReturn {
            reportError(it)
            val exception = when (it) {
                is TimeoutException -> return@onErrorReturn ScanResult.BarcodeTimeout
                is CompositeException -> {
                    it.exceptions.firstOrNull { t -> t is MlKitException } as MlKitException?
                }
                is MlKitException -> it
                else -> null
            }
            // TODO handle other ML Kit errors
            // MlKitException.UNAVAILABLE, 14, (MISSING_ML)
            if (exception?.errorCode == MlKitException.UNAVAILABLE) {
                ScanResult.MissingMlError
            } else {
                ScanResult.Error
            }
        }
        .firstOrError().toObservable()
    }

    /**
     * Both scans run at once and each emits one result, so a MULTI intent can forward two results.
     * The barcode half always has the five-second timeout.
     */
    private fun scanMulti(): Observable<ScanResult> =
        scanBarcode(true)
            .mergeWith(scanOcr())

    /**
     * cameraPosition is read per frame, so changing it mid-scan affects only later frames.
     */
    private fun createFrameMetaData(frame: Frame): FrameMetaData {
        val frameMetaData = FrameMetadata.Builder()
            .setWidth(frame.size.width)
            .setHeight(frame.size.height)
            .setRotation(frame.rotation)
            .setCameraFacing(cameraPosition)
            .build()
        return FrameMetaData(frame, frameMetaData)
    }

    /**
     * flatMap lets several frames be processed at once. Results pass the filter only when some
     * block has more than five characters: "hello" is rejected, but "hello!" passes.
     */
    private fun processOcr(): Observable<OcrResultModel<Text>> = processFrames()
        .flatMap { frameMetaData ->
            activity?.let { activity ->
                textProcessor.process(frameMetaData.frame.image, frameMetaData.meta, activity)
                    .toObservable()
            } ?: Observable.never<OcrResultModel<Text>>()
        }
        .filter { // only process words
            it.result.textBlocks.any { block -> block.text.length > 5 }
        }
        .firstOrError().toObservable()

    /**
     * Mirrors processOcr: frames are processed concurrently and only the first barcode set passing
     * the filter is emitted.
     */
    private fun processBarcode(): Observable<OcrResultModel<List<Barcode>>> = processFrames()
        .flatMap { frameMetaData ->
            activity?.let { activity ->
                barcodeProcessor.process(frameMetaData.frame.image, frameMetaData.meta, activity)
                    .toObservable()
            } ?: Observable.never<OcrResultModel<List<Barcode>>>()
        }
        .filter { processedBarcode ->
            // only keep results with a raw value longer than two characters
            processedBarcode.result?.isNotEmpty() == true &&
                    processedBarcode.result.any { (it.rawValue?.length ?: 0) > 2 }
        }
        .doOnError(::reportError)
        .firstOrError().toObservable()

    /**
     * The activity is set before listenCapture so that scans started by incoming intents can use
     * it. observeScanResults comes last so the subclass subscribes once the pipeline exists.
     */
    fun start(activity: Activity) {
        this.activity = activity
        startProcessors()
        listenCapture()
        observeScanResults()
    }

    /**
     * After this, intents and frames are not processed until start is called again with an
     * activity.
     */
    fun stop() {
        stopProcessors()
        activity = null
        disposable?.dispose()
        disposable = null
    }

    fun startProcessors() {
        textProcessor.start()
        barcodeProcessor.start()
    }

    fun stopProcessors() {
        textProcessor.stop()
        barcodeProcessor.stop()
    }

    override fun onCleared() {
        this.activity = null
        disposable?.dispose()
        textProcessor.stop()
        barcodeProcessor.stop()
        super.onCleared()
    }

    /**
     * Called at the end of each start; subclasses subscribe to scanResultProxy here.
     */
    abstract fun observeScanResults()
}
