/*
 * Connects camera frames to ML Kit text and barcode recognition and turns capture intents into
 * scan outcomes. Frames enter through addFrame, which caches each one per request type and
 * publishes it on frameProxy. Each scan path first adds its FrameRequestType to frameRequestQueue,
 * then claims the first open frame of that type with a zero claim count and releases it through
 * closeImageProxy. listenCapture maps intents from intentProxy to one running scan at a time and
 * pushes results to scanOutcomeProxy. A separate overlay loop, startBarcodeProcessing, keeps
 * barcodeFlow updated frame by frame.
 */
package galvito.android.modules.scan.viewmodel

import android.graphics.Bitmap
import androidx.camera.core.ImageProxy
import androidx.lifecycle.viewModelScope
import com.galvito.analytics.AnalyticsService
import com.galvito.core.mvi.BaseIntentViewModel
import com.galvito.core.mvi.Reducer
import com.galvito.mobile_utils.image.CameraPosition
import com.galvito.recognition.ml.BarcodeScanningProcessor
import com.galvito.recognition.ml.FrameRequestType
import com.galvito.recognition.ml.ImageFrame
import com.galvito.recognition.ml.ImageProxyUtils
import com.galvito.recognition.ml.MlResultModel
import com.galvito.recognition.ml.TextRecognitionProcessor
import com.galvito.reporting.crash.reportError
import com.google.mlkit.common.MlKitException
import com.google.mlkit.vision.barcode.common.Barcode
import com.google.mlkit.vision.text.Text
import galvito.android.modules.scan.model.CaptureIntent
import galvito.android.modules.scan.model.ScanOutcome
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.exceptions.CompositeException
import io.reactivex.rxkotlin.plusAssign
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject
import java.time.Instant
import java.util.Locale
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.TimeUnit
import java.util.concurrent.TimeoutException
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicInteger
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.ExecutorCoroutineDispatcher
import kotlinx.coroutines.launch
import kotlinx.coroutines.newSingleThreadContext
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.sync.Mutex
import timber.log.Timber

/**
 * Subclasses supply observeScanResults; imageRequired decides whether OCR and barcode results get
 * a bitmap taken from the frame before it is closed.
 */
abstract class BaseScanViewModel<Result : Any, ViewState, Intent : Any>(
  reducer: Reducer<ViewState, Result>,
  analyticsService: AnalyticsService,
  dispatcher: CoroutineDispatcher,
  private val imageRequired: Boolean = true,
) :
  BaseIntentViewModel<Result, ViewState, Intent>(reducer, analyticsService, dispatcher) {
  /**
   * Holds the intent and frame-buffer subscriptions; it is null until listenCapture runs and again
   * after stop.
   */
  protected var disposable: CompositeDisposable? = null

  /**
   * Each intent pushed here replaces the scan already running, because listenCapture applies
   * switchMap.
   */
  val intentProxy: PublishSubject<CaptureIntent> = PublishSubject.create<CaptureIntent>()

  /**
   * Gets at most one outcome per scan, since every scan path ends in firstOrError.
   */
  val scanOutcomeProxy: PublishSubject<ScanOutcome> =
    PublishSubject.create<ScanOutcome>()

  private val textProcessor = TextRecognitionProcessor()

  private val barcodeProcessor = BarcodeScanningProcessor()

  /**
   * Passed to scanBarcode for BARCODE intents; when true, a scan with no result within 10 seconds
   * yields BarcodeTimeout.
   */
  private var hasTimeout = false
  /**
   * BehaviorSubject replays the latest frame, so a scan that subscribes just after a frame arrived
   * can still claim it if it is open and unclaimed.
   */
  val frameProxy: BehaviorSubject<ImageFrame> = BehaviorSubject.create<ImageFrame>()
  /**
   * Frames still held open, edited only on frameDispatcher under frameMutex in addFrame; stop
   * closes and clears them.
   */
  var frameCache: MutableList<ImageFrame> = mutableListOf()
  /**
   * The single thread serialises cache edits; onCleared closes it.
   */
  val frameDispatcher: ExecutorCoroutineDispatcher = newSingleThreadContext("FrameProcessor")
  val frameMutex = Mutex()

  /**
   * Merged barcode strings from a buffer of frames, plus the last frame's bitmap.
   */
  data class BarcodeResultModel(val barcodes: List<String>,
                                val bitmap: Bitmap?)


  /**
   * Wraps the proxy with a zero claim count and an open flag, trims the cache for that request
   * type, then caches and publishes the frame.
   */
  fun addFrame(
    imageProxy: ImageProxy,
    request: FrameRequestType,
  ) {
    val frame = ImageFrame(
      imageProxy = imageProxy,
      requestType = request,
      count = AtomicInteger(0),
      closed = AtomicBoolean(false),
    )
    // runBlocking makes the launched coroutine wait until the cache edit on frameDispatcher
    // finishes.
    viewModelScope.launch {
      runBlocking(frameDispatcher) {
        frameMutex.lock()
        if (request == FrameRequestType.BARCODE) {
          // limit the number of cached barcode frames
          val size = frameCache.size
          var count = frameCache.count { it.requestType == request }
          // Trimming starts only once more than BARCODE_FRAME_COUNT barcode frames are cached,
          // counted before the new frame is added.
          if (count > BARCODE_FRAME_COUNT) {
            for (index in 0..size) {
              val cache = frameCache.getOrNull(index)
              if (cache != null && cache.requestType == request) {
                cache.imageProxy.close()
                frameCache.remove(cache)
              }
              if (--count == 0) {
                break
              }
            }
          }
        } else {
          // drop cached frames of the same request type
          val size = frameCache.size
          for (index in 0..size) {
            val cache = frameCache.getOrNull(index)
            if (cache != null && cache.requestType == request) {
              cache.imageProxy.close()
              frameCache.remove(cache)
            }
          }
        }
        // The new frame is added after trimming, so trimming never closes it.
        frameCache.add(frame)
        frameMutex.unlock()
      }
    }
    // Published outside the coroutine, so subscribers can see the frame before the cache update
    // has run.
    frameProxy.onNext(frame)
  }

  /**
   * Processors must run before intents are handled, and observeScanResults comes last so it sees a
   * ready pipeline.
   */
  fun start() {
    startProcessors()
    listenCapture()
    observeScanResults()
  }

  abstract fun observeScanResults()

  /**
   * Closes every cached proxy and drops the intent subscriptions but leaves the processors
   * running; errors are reported, not thrown.
   */
  fun stop() {
    try {
      frameCache.forEach {
        it.imageProxy.close()
      }
      frameCache.clear()
      disposable?.dispose()
      disposable = null
    } catch (throwable: Throwable) {
      throwable.reportError()
    }
  }

  private fun startProcessors() {
    textProcessor.start()
    barcodeProcessor.start()
  }

  /**
   * Also ends the overlay loop, removes pending overlay requests and resets barcodeFlow.
   */
  fun stopProcessors() {
    try {
      textProcessor.stop()
      barcodeProcessor.stop()
      stopBarcodeProcessing()
    } catch (throwable: Throwable) {
      throwable.reportError()
    }
  }

  /**
   * Errors are caught and reported so that super.onCleared still runs.
   */
  override fun onCleared() {
    try {
      disposable?.dispose()
      textProcessor.stop()
      barcodeProcessor.stop()
      frameDispatcher.close()
    } catch (throwable: Throwable) {
      throwable.reportError()
    }
    super.onCleared()
  }

  /**
   * Disposes any earlier subscriptions first, so repeated calls leave a single pair of pipelines.
   */
  fun listenCapture() {
    disposable?.dispose()
    disposable = CompositeDisposable()
    // Each chain keeps its own previous intent, because both subscribe to intentProxy on their
    // own.
    var lastIntent: CaptureIntent? = null
    var lastFrameIntent: CaptureIntent? = null
    // concatMap keeps intents in order and holds later ones behind a delayed STOP; switchMap then
    // disposes the running scan when the next intent arrives. Example: CAPTURE, then STOP 200ms
    // later: the STOP waits one second, so the capture has that second to emit before it is
    // replaced by Nothing.
    disposable!! += intentProxy
      .observeOn(Schedulers.io())
      .concatMap {
        // a STOP that directly follows a CAPTURE is delayed by 1s
        if (lastIntent == CaptureIntent.CAPTURE && it == CaptureIntent.STOP) {
          lastIntent = it
          Observable.just(it).delay(1, TimeUnit.SECONDS)
        } else {
          lastIntent = it
          Observable.just(it)
        }
      }
      .doOnNext { intent ->
        if (intent == CaptureIntent.STOP) {
          // remove all frames from the request queue excluding overlay scan
          val keep = frameRequestQueue.filter { it == FrameRequestType.OVERLAY }
          // Overlay requests are put back so that the live overlay loop keeps getting frames after
          // a STOP.
          frameRequestQueue.clear()
          frameRequestQueue.addAll(keep)
        }
      }
      .switchMap { intent ->
        Timber.v("CaptureIntent $intent")
        when (intent) {
          CaptureIntent.CAPTURE -> takeCapture()
          CaptureIntent.OCR -> scanOcr()
          CaptureIntent.BARCODE -> scanBarcode(hasTimeout)
          CaptureIntent.MULTI -> scanMulti()
          // By this point switchMap has already disposed the previous scan, so STOP only reports
          // Nothing.
          CaptureIntent.STOP -> Observable.just(ScanOutcome.Nothing)
        }
      }
      .subscribeOn(Schedulers.io())
      .subscribe({
        scanOutcomeProxy.onNext(it)
      }, {
        it.reportError()
      })

    // close buffered frames once a STOP intent arrives
    disposable?.run {
      // Incoming frames are batched five at a time. The latest batch waits for a STOP, then 500ms
      // later closes its non-overlay proxies. Overlay frames are left to the startBarcodeProcessing
      // loop, which closes its own.
      this += frameProxy
        .buffer(5)
        .switchMap { frames ->
          intentProxy
            .observeOn(Schedulers.io())
            .flatMap {
              // a STOP that directly follows a CAPTURE is delayed by 1s
              if (lastFrameIntent == CaptureIntent.CAPTURE && it == CaptureIntent.STOP) {
                lastFrameIntent = it
                Observable.just(it).delay(1, TimeUnit.SECONDS)
              } else {
                lastFrameIntent = it
                Observable.just(it)
              }
            }
            .filter { it == CaptureIntent.STOP }
            .map { frames }
        }
        .delay(500, TimeUnit.MILLISECONDS)
        .doOnNext { buffer ->
          buffer.forEach { frame ->
            if (frame.requestType != FrameRequestType.OVERLAY) {
              frame.imageProxy.close()
            }
          }
        }
        .subscribe()

    }
  }

  /**
   * Subclasses may set this; any barcode whose rawValue or displayValue equals an entry is removed
   * before results are buffered.
   */
  protected open var blacklistBarcodes: List<String>? = null

  /**
   * Requests one CAPTURE frame and turns the first unclaimed one into a bitmap, or into Nothing if
   * no bitmap comes back. The frame stays open here; addFrame's cache trimming and the STOP buffer
   * in listenCapture are the places that close such frames.
   */
  private fun takeCapture(): Observable<ScanOutcome> {
    requestFrame(FrameRequestType.CAPTURE)

    return Observable.just(Unit)
      .flatMap {
        // Raising the count claims the frame, so other filters that need a count of zero skip it.
        frameProxy.filter { !it.closed.get() && it.count.get() == 0 && it.requestType == FrameRequestType.CAPTURE }
          .doOnNext { it.count.incrementAndGet() }
      }
      .map {
        val bitmap = ImageProxyUtils.getBitmap(it.imageProxy)
        if (bitmap != null) {
          ScanOutcome.Capture(bitmap)
        } else {
          ScanOutcome.Nothing
        }
      }
      .firstOrError().toObservable()
  }

  /**
   * Text is split into lines and lowercased with Locale.ROOT; for example "Total\nEUR" becomes
   * ["total", "eur"].
   */
  private fun scanOcr(): Observable<ScanOutcome> =
    processOcr()
      .map<ScanOutcome> { it ->
        ScanOutcome.Text(
          bitmap = it.originalImage,
          text = it.result.text.split("\n").map { it.lowercase(Locale.ROOT) }
        )
      }
      .onErrorReturn { error ->
        error.reportError()
        // The MlKitException may be wrapped in a CompositeException, so its inner errors are
        // searched. UNAVAILABLE maps to MissingMlError; any other error, including one with no
        // MlKitException, maps to Error.
        val e = if (error is CompositeException) {
          error.exceptions.find { it is MlKitException } as? MlKitException
        } else {
          error as? MlKitException
        }
        when {
          e?.errorCode == MlKitException.UNAVAILABLE -> ScanOutcome.MissingMlError
          else -> ScanOutcome.Error
        }
      }
      .firstOrError().toObservable()

  /**
   * Each barcode string is trimmed and cut to at most 1024 characters.
   */
  private fun scanBarcode(withTimeout: Boolean = false): Observable<ScanOutcome> =
    processBarcode()
      .run {
        // processBarcode emits only once, so the timeout covers the whole wait for a usable
        // buffer.
        if (withTimeout) {
          timeout(10, TimeUnit.SECONDS)
        } else {
          this
        }
      }
      .map<ScanOutcome> { barcodeModel ->
        ScanOutcome.Barcode(
          barcodeModel.bitmap,
          barcodeModel.barcodes.map { barcode ->
            // blacklist barcodes are filtered in processBarcode
            barcode.trim().take(1024)
          }
        )
      }
      .onErrorReturn { error ->
        error.reportError()
        when (error) {
          is TimeoutException -> {
            ScanOutcome.BarcodeTimeout
          }
          else -> {
            val e = if (error is CompositeException) {
              error.exceptions.find { it is MlKitException } as? MlKitException
            } else {
              error as? MlKitException
            }
            when {
              e?.errorCode == MlKitException.UNAVAILABLE -> ScanOutcome.MissingMlError
              else -> ScanOutcome.Error
            }
          }
        }

      }
      .firstOrError().toObservable()

  /**
   * Both sides end after one item, so a MULTI scan can emit up to two outcomes; the barcode side
   * always uses the 10-second timeout.
   */
  private fun scanMulti(): Observable<ScanOutcome> =
    scanBarcode(true).mergeWith(scanOcr())

  /**
   * Loops over OCR frames until one has text. The first claimed frame is closed and a new one
   * requested, then dropped by skip(1). Each later frame goes to the text processor; if it has no
   * block longer than five characters, it is closed and another frame is requested.
   */
  private fun processOcr(): Observable<MlResultModel<Text>> {
    // Local to each call, so every OCR scan discards its own first frame.
    var skip = false
    // skip the first frame
    requestFrame(FrameRequestType.OCR)
    return Observable.just(Unit)
      .flatMap {
        frameProxy.filter { !it.closed.get() && it.count.get() == 0 && it.requestType == FrameRequestType.OCR }
          .doOnNext { it.count.incrementAndGet() }
      }
      .observeOn(Schedulers.io())
      .doOnNext {
        if (!skip) {
          skip = true
          Timber.i("skip: closing image proxy: ${it.id}")
          closeImageProxy(it, FrameRequestType.OCR)
          requestFrame(FrameRequestType.OCR)
        }
      }
      .skip(1)
      .flatMap { imageFrame ->
        Timber.i("processing image proxy for text: ${imageFrame.id}")
        textProcessor.process(imageFrame)
          .toObservable()
          .observeOn(Schedulers.io())
          .filter {
            // Example: a frame whose only block is "ABC" (3 characters) is rejected, while
            // "Invoice" (7) passes.
            val result = it.result.textBlocks.any { it.text.length > 5 }
            if (!result) {
              closeImageProxy(imageFrame, FrameRequestType.OCR)
              requestFrame(FrameRequestType.OCR)
            }
            result
          }
          .map {
            Timber.i("getBitmap image proxy: ${imageFrame.id}")
            // The bitmap is taken here because doOnNext closes the proxy right after.
            if (imageRequired) {
              it.originalImage = ImageProxyUtils.getBitmap(imageFrame.imageProxy)
            }
            it
          }
          .doOnNext {
            Timber.i("doOnNext: closing image proxy: ${imageFrame.id}")
            // Several callbacks below call closeImageProxy for the same frame; the first call
            // brings the count from 1 to 0 and closes the proxy, and the closed flag turns later
            // calls into count-only changes.
            closeImageProxy(imageFrame, FrameRequestType.OCR)
          }
          .doOnError {
            Timber.e(it)
            Timber.i("doOnError: closing image proxy: ${imageFrame.id}")
            closeImageProxy(imageFrame, FrameRequestType.OCR)
          }
          .doOnComplete {
            Timber.i("doOnComplete: closing image proxy: ${imageFrame.id}")
            closeImageProxy(imageFrame, FrameRequestType.OCR)
          }
          .doOnTerminate {
            Timber.i("doOnTerminate: closing image proxy: ${imageFrame.id}")
            closeImageProxy(imageFrame, FrameRequestType.OCR)
          }
          .doOnDispose {
            Timber.i("doOnDispose: closing image proxy: ${imageFrame.id}")
            closeImageProxy(imageFrame, FrameRequestType.OCR)
          }
      }
      .firstOrError()
      .toObservable()
  }

  /**
   * Drops one claim and closes the proxy only when no claims remain and it was not closed before;
   * for example, a count of 1 becomes 0 and the proxy closes, then a second call leaves it at -1
   * without closing.
   */
  private fun closeImageProxy(imageFrame: ImageFrame, type: FrameRequestType) {
    imageFrame.count.decrementAndGet()
    if (!imageFrame.closed.get() && imageFrame.count.get() == 0) {
      imageFrame.closed.set(true)
      imageFrame.imageProxy.close()
    }
  }

  /**
   * Claims BARCODE frames, runs each through the barcode processor, removes blacklisted values and
   * groups results in pairs. A pair passes only if some barcode has a raw value longer than 2
   * characters; otherwise two more frames are requested. The first passing pair is merged into a
   * single BarcodeResultModel.
   */
  private fun processBarcode(): Observable<BarcodeResultModel> {
    // BARCODE_FRAME_COUNT frames are requested at once so that the buffer below gets a full pair.
    requestFrame(FrameRequestType.BARCODE, BARCODE_FRAME_COUNT)

    return Observable.just(Unit)
      .flatMap {
        frameProxy.filter { !it.closed.get() && it.count.get() == 0 && it.requestType == FrameRequestType.BARCODE }
          .doOnNext { it.count.incrementAndGet() }
      }
      .observeOn(Schedulers.io())
      .flatMap { imageFrame ->
        barcodeProcessor.process(imageFrame)
          .observeOn(Schedulers.io())
          .toObservable()
          .map {
            if (imageRequired) {
              it.originalImage = ImageProxyUtils.getBitmap(imageFrame.imageProxy)
            }
            it
          }
          .doOnNext {
            closeImageProxy(imageFrame, FrameRequestType.BARCODE)
          }
          .doOnError {
            closeImageProxy(imageFrame, FrameRequestType.BARCODE)
          }
          .doOnComplete {
            closeImageProxy(imageFrame, FrameRequestType.BARCODE)
          }
          .doOnTerminate {
            closeImageProxy(imageFrame, FrameRequestType.BARCODE)
          }
          .doOnDispose {
            closeImageProxy(imageFrame, FrameRequestType.BARCODE)
          }
      }
      .map { barcodeResultModel ->
        val blacklist = blacklistBarcodes
        if (blacklist != null) {
          barcodeResultModel.copy(
            result = barcodeResultModel.result.filter { barcode ->
              // filter blacklist
              !blacklist.any { it == barcode.rawValue || it == barcode.displayValue }
            }
          )
        } else
          barcodeResultModel
      }
      .buffer(BARCODE_FRAME_COUNT)
      .filter { buffer ->
        buffer.any {
          // Example: a raw value "12" does not count, "123" does; a null raw value counts as
          // length 0.
          it.result?.any {
            // require a raw value longer than 2 characters
            (it.rawValue?.length ?: 0) > 2
          } == true
        }
          .also {
            if (it == false) {
              // Without this, no new barcode frames would be requested and the scan would wait
              // until it timed out or was replaced.
              requestFrame(FrameRequestType.BARCODE, BARCODE_FRAME_COUNT)
            }
          }
      }
      .map { buffer ->
        // keep results whose time is close to the last one
        buffer
          .filter { buffer.last().time.toEpochMilli() - it.time.toEpochMilli() <= 2000 }
          .flatMap {
            // Raw values come before display values, and distinct merges equal ones; for example
            // raw "ABC" and display "ABC" give ["ABC"].
            var list = listOf<String>()
            list = list.plus(it.result.mapNotNull {
              it.rawValue
            })
            list.plus(it.result.mapNotNull {
              it.displayValue
            })
          }.distinct().let {
            // The bitmap comes from the last frame and is null when imageRequired is false.
            BarcodeResultModel(
              barcodes = it,
              bitmap = buffer.last().originalImage
            )
          }
      }
      .doOnError {
        it.reportError()
      }
      .firstOrError()
      .toObservable()
  }


  var barcodeProcessorDisposable: Disposable? = null

  /**
   * Latest overlay result; it holds an empty result before the loop starts and after it stops or
   * completes.
   */
  val barcodeFlow = MutableStateFlow<MlResultModel<List<Barcode>>>(
    MlResultModel(
      originalImage = null,
      result = listOf(),
      time = Instant.now(),
    )
  )

  var cameraPosition: CameraPosition = CameraPosition.BACK

  /**
   * Restarts the overlay loop with one OVERLAY request. Each processed frame requests the next, on
   * success and on error, so only one overlay request is pending at a time. Results carry the
   * frame's width, height and rotation.
   */
  fun startBarcodeProcessing() {
    stopBarcodeProcessing()
    requestFrame(FrameRequestType.OVERLAY)
    barcodeProcessorDisposable = Observable.just(Unit)
      .flatMap {
        frameProxy.filter { !it.closed.get() && it.count.get() == 0 && it.requestType == FrameRequestType.OVERLAY }
          .doOnNext { it.count.incrementAndGet() }
      }
      .delay(200, TimeUnit.MILLISECONDS)
      .flatMap { imageFrame ->
        barcodeProcessor.process(imageFrame)
          .toObservable()
          .map {
            // attach the frame size and rotation to the result
            it.apply {
              width = imageFrame.imageProxy.width
              height = imageFrame.imageProxy.height
              rotation = imageFrame.imageProxy.imageInfo.rotationDegrees
            }
          }
          .doOnNext {
            closeImageProxy(imageFrame, FrameRequestType.OVERLAY)
            // request next frame
            requestFrame(FrameRequestType.OVERLAY)
          }
          .doOnError {
            closeImageProxy(imageFrame, FrameRequestType.OVERLAY)
            // request next frame
            requestFrame(FrameRequestType.OVERLAY)
          }
          .doOnComplete {
            closeImageProxy(imageFrame, FrameRequestType.OVERLAY)
          }
          .doOnDispose {
            closeImageProxy(imageFrame, FrameRequestType.OVERLAY)
          }
          .onErrorReturn {
            // Turning the error into an empty result keeps the outer loop alive for the next
            // frame.
            it.reportError()
            MlResultModel(
              originalImage = null,
              result = listOf(),
              time = Instant.now(),
            )
          }
      }
      .subscribeOn(Schedulers.computation())
      .subscribe(
        {
          barcodeFlow.value = it
        },
        {
          it.reportError()
        },
        {
          barcodeFlow.value = MlResultModel(
            originalImage = null,
            result = listOf(),
            time = Instant.now(),
          )
        }
      )
  }

  /**
   * Removing OVERLAY requests ensures that no more overlay frames are asked for once the
   * subscription is gone.
   */
  fun stopBarcodeProcessing() {
    barcodeProcessorDisposable?.dispose()

    // remove all frames from request queue which are overlay scanning
    val keep = frameRequestQueue.filter { it != FrameRequestType.OVERLAY }
    frameRequestQueue.clear()
    frameRequestQueue.addAll(keep)

    barcodeFlow.value = MlResultModel(
      originalImage = null,
      result = listOf(),
      time = Instant.now(),
    )
  }

  /**
   * Adding is thread-safe, but the clear and addAll pairs above are separate steps, so a request
   * added between them can be lost.
   */
  val frameRequestQueue = LinkedBlockingQueue<FrameRequestType>()

  /**
   * Adds count copies of the type; for example, BARCODE with 2 adds two entries, and a count of 0
   * adds none.
   */
  private fun requestFrame(type: FrameRequestType, count: Int = 1) {
    for (i in 1..count) {
      frameRequestQueue.add(type)
    }
  }

  /**
   * BARCODE_FRAME_COUNT also sets how many barcode frames addFrame allows in the cache before
   * trimming, and how many frames processBarcode requests per round.
   */
  companion object {
    /**
     * Also the buffer size in processBarcode.
     */
    const val BARCODE_FRAME_COUNT = 2
  }
}
