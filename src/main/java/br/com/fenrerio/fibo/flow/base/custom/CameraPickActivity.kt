/*
 * Lets the user take back-camera photos and remove them from a list, then launches a scanner and
 * returns the scan text and the photo paths to the caller. Each photo is saved, compressed and
 * kept in photoList, and updateUi pushes that list to the adapter. The camera runs between onStart
 * and onStop, and NFC foreground dispatch is on between onResume and onPause. Pressing done starts
 * ScannerActivity with request code 12, and its successful result finishes this activity with
 * RESULT_OK.
 */
package br.com.fenrerio.fibo.flow.base.custom

import android.content.Intent
import android.nfc.NfcAdapter
import android.os.Bundle
import android.os.Environment
import android.view.View
import br.com.fenrerio.fibo.R
import br.com.fenrerio.fibo.factory.ViewModelFactory
import br.com.fenrerio.fibo.flow.occurrences.view.PhotoAdapter
import br.com.fenrerio.fibo.flow.scanner.ScannerActivity
import br.com.fenrerio.fibo.util.disableNFCForegroundDispatch
import br.com.fenrerio.fibo.util.enableNFCForegroundDispatch
import dagger.android.support.DaggerAppCompatActivity
import id.zelory.compressor.Compressor
import io.fotoapparat.Fotoapparat
import io.fotoapparat.log.logcat
import io.fotoapparat.log.loggers
import io.fotoapparat.parameter.ScaleType
import io.fotoapparat.selector.back
import kotlinx.android.synthetic.main.activity_camera.*
import java.io.File
import javax.inject.Inject

class CameraPickActivity : DaggerAppCompatActivity(), PhotoAdapter.DeleteItemListener {


    @Inject
    lateinit var factory: ViewModelFactory
    /**
     * Stays null until createFotoApparat runs in onCreate, so the lifecycle calls use safe calls.
     */
    var fotoapparat: Fotoapparat? = null

    private val adapter by lazy { PhotoAdapter(this) }
    /**
     * Holds the paths of the compressed photos in capture order. It is the single source for both
     * the adapter and the returned result.
     */
    private val photoList: MutableList<String> = arrayListOf()

    companion object {
        const val CAMERA_REQUEST = 49
        const val CAMERA_RESULT_REQUEST = "CAMERA_RESULT_REQUEST"

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_camera)
        setupAdapter()
        setupListeners()
        createFotoApparat()
    }

    private fun setupListeners() {
        photoButton.setOnClickListener {
            takePhoto()
        }

        btnDone.setOnClickListener {
            val intent = Intent(this, ScannerActivity::class.java)
            intent.putExtra("LOGIN_REQUEST", false)
            // Request code 12 is the only one onActivityResult handles.
            startActivityForResult(intent, 12)
        }


    }

    private fun updateUi(photoList: List<String>) {

        // With no photos, both the list and the done button are hidden, so the scanner cannot be
        // started until at least one photo exists. INVISIBLE keeps their layout space.
        if (photoList.isEmpty()) {
            rvPhotos.visibility = View.INVISIBLE
            btnDone.visibility = View.INVISIBLE
        } else {
            rvPhotos.visibility = View.VISIBLE
            btnDone.visibility = View.VISIBLE
        }

        adapter.updateList(photoList)

    }

    private fun createFotoApparat() {

        fotoapparat = Fotoapparat(
            context = this,
            view = camera_view,
            scaleType = ScaleType.CenterCrop,
            lensPosition = back(),
            logger = loggers(
                logcat()
            ),
            cameraErrorCallback = { error ->
                println("Recorder errors: $error")
            }
        )
    }

    override fun onStart() {
        super.onStart()
        fotoapparat?.start()

    }

    override fun onStop() {
        super.onStop()
        fotoapparat?.stop()

    }

    override fun onDeleteItemClick(item: String) {
        photoList.remove(item)
        updateUi(photoList)
    }

    private fun setupAdapter() {
        rvPhotos.adapter = adapter
        adapter.notifyDataSetChanged()
    }

    private fun takePhoto() {

        // The current time in milliseconds names both the raw and the compressed file; for
        // example, a value of 123456 gives 123456.jpg.
        val uniqueSuffix = System.currentTimeMillis()
        val savedPhoto = File(
            Environment
                .getExternalStorageDirectory(),
            "$uniqueSuffix.jpg"
        )

        fotoapparat?.takePicture()?.saveToFile(savedPhoto)?.whenDone {

            // Compression runs only after the raw file is written, scaling the image to fit within
            // 640 by 480 at JPEG quality 75. The compressed copy's path is what gets listed and
            // returned.
            val compressedFile =
                Compressor(applicationContext).setMaxWidth(640).setMaxHeight(480)
                    .setQuality(75).compressToFile(
                        savedPhoto,
                        "$uniqueSuffix.jpg"
                    )

            photoList.add(compressedFile.path)
            updateUi(photoList)
        }
    }


    override fun onActivityResult(requestCode: Int, resultCode: Int, resultData: Intent?) {

        if ((requestCode == 12) && (resultCode == RESULT_OK)) {

            val returnIntent = Intent()

            // A QR text is preferred; the NFC text is copied only when the QR extra is absent.
            resultData?.getStringExtra("QR_RESULT_TEXT")?.let {
                returnIntent.putExtra("QR_RESULT_TEXT", it)
            } ?: resultData?.getStringExtra("NFC_RESULT_TEXT")?.let {
                returnIntent.putExtra("NFC_RESULT_TEXT", it)
            }

            // The list is copied into an ArrayList because putStringArrayListExtra requires that
            // type.
            returnIntent.putStringArrayListExtra(CAMERA_RESULT_REQUEST, ArrayList(photoList))
            setResult(RESULT_OK, returnIntent)
            finish()
        }
    }

    override fun onResume() {
        super.onResume()
        enableNFCForegroundDispatch()
    }

    override fun onPause() {
        super.onPause()
        disableNFCForegroundDispatch()
    }

    override fun onNewIntent(intent: Intent) {

        if (NfcAdapter.ACTION_TAG_DISCOVERED == intent.action) {
            //TODO running nfc action
        }
    }
}
