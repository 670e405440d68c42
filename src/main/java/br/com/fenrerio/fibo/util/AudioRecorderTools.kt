/*
 * Records microphone audio into time-named files in a fixed folder on external storage, plays such
 * files back and deletes them. One recorder lives in the shared mediaRecorder field. recordAudio
 * stops any earlier recorder before creating a new one, and stopRecording releases it and clears
 * the field, so only one recording runs at a time. Each playAudio call creates its own MediaPlayer
 * and stores that player's session id in audioSession. Failures are logged, not thrown, so callers
 * still get a path back, or false when erasing.
 */
package br.com.fenrerio.fibo.util

import android.media.MediaPlayer
import android.media.MediaRecorder
import android.os.Environment

import java.io.File
import java.io.FileInputStream
import java.io.IOException
import java.util.Calendar

import timber.log.Timber

object AudioRecorderTools {
    private const val DEFAULT_AUDIO_PATH = "/fibo/recordings/"
    private const val DEFAULT_FILE_NAME_SUFFIX = "-fibo.mp3"
    /**
     * Through setMaxFileSize, recording stops once the output file reaches this limit of 100,000
     * bytes.
     */
    private const val DEFAULT_MAX_AUDIO_SIZE_IN_BYTES = 100_000L
    private const val TIMBER_TAG = "RECORD_AUDIO"

    var mediaRecorder: MediaRecorder? = null
    /**
     * Stays -1 until playAudio runs, then holds the latest player's session id, even when that
     * call finds the file missing.
     */
    var audioSession = -1

    fun recordAudio(): String {
        Timber.tag(TIMBER_TAG).d("Starting recording audio")
        val externalStorage = Environment.getExternalStorageDirectory().absolutePath
        val path = externalStorage + DEFAULT_AUDIO_PATH
        val isPathCreated = File(path).exists()
        if (!isPathCreated) File(path).mkdirs()

        val currentAudioFile = path + getFileName()
        Timber.tag(TIMBER_TAG).d("Current audio file = $currentAudioFile")
        // A recorder still there is stopped and released first, so it is not overwritten.
        if (mediaRecorder != null) stopRecording()
        // MediaRecorder needs the source and output format set before the size limit, file and
        // encoder, and all of them before prepare, or it throws IllegalStateException.
        mediaRecorder = MediaRecorder().apply {
            setAudioSource(MediaRecorder.AudioSource.MIC)
            setOutputFormat(MediaRecorder.OutputFormat.MPEG_4)
            setMaxFileSize(DEFAULT_MAX_AUDIO_SIZE_IN_BYTES)
            setOutputFile(currentAudioFile)
            setAudioEncoder(MediaRecorder.AudioEncoder.AAC)
            // A failed prepare or start is only logged: the field keeps the unstarted recorder and
            // the path is still returned, so the next stopRecording or recordAudio releases it.
            try {
                prepare()
                start()
                Timber.tag(TIMBER_TAG).d("Started recording audio")
            } catch (ex: IllegalStateException) {
                Timber.tag(TIMBER_TAG).e(ex)
            } catch (ex: IOException) {
                Timber.tag(TIMBER_TAG).e(ex)
            } catch (ex: SecurityException) {
                Timber.tag(TIMBER_TAG).e(ex)
            }
        }
        return currentAudioFile
    }

    fun stopRecording() {
        Timber.tag(TIMBER_TAG).d("Stopping recording audio")
        if (mediaRecorder == null) {
            Timber.tag(TIMBER_TAG).e("Media recorder is null, aborting...")
            return
        }
        mediaRecorder?.run {
            // stop throws a RuntimeException when no audio arrived yet (or the recorder failed);
            // the recorder is released either way.
            try {
                stop()
                Timber.tag(TIMBER_TAG).d("Stopped and release media recorder")
            } catch (ex: RuntimeException) {
                Timber.tag(TIMBER_TAG).e(ex)
            } catch (ex: IOException) {
                Timber.tag(TIMBER_TAG).e(ex)
            } finally {
                release()
            }
        }
        // Clearing the field lets recordAudio create a fresh recorder and makes a repeated
        // stopRecording return early.
        mediaRecorder = null
        Timber.tag(TIMBER_TAG).d("Stopped recording audio")
    }

    /**
     * Playback is asynchronous: the call returns once playback starts, and the player releases
     * itself on completion.
     */
    fun playAudio(audioFile: String) {
        Timber.tag(TIMBER_TAG).d("Starting playing audio, file = $audioFile")
        val mediaPlayer = MediaPlayer()
        val audioFileHandler = File(audioFile)
        var audioFis: FileInputStream? = null
        audioSession = mediaPlayer.audioSessionId
        if (!audioFileHandler.exists()) {
            Timber.tag(TIMBER_TAG).e("Given audio file doesn't exists, aborting...")
            mediaPlayer.release()
            return
        }
        try {
            audioFis = FileInputStream(audioFileHandler)
            mediaPlayer.run {
                // The player duplicates the descriptor, so closing the stream in finally does not
                // end playback. It is released once playback completes or fails.
                setDataSource(audioFis.fd)
                setOnCompletionListener { it.release() }
                prepare()
                start()
                Timber.tag(TIMBER_TAG).d("Started playing audio")
            }
        } catch (ex: IllegalStateException) {
            Timber.tag(TIMBER_TAG).e(ex)
            mediaPlayer.release()
        } catch (ex: IOException) {
            Timber.tag(TIMBER_TAG).e(ex)
            mediaPlayer.release()
        } catch (ex: SecurityException) {
            Timber.tag(TIMBER_TAG).e(ex)
            mediaPlayer.release()
        } finally {
            audioFis?.close()
        }
    }

    /**
     * Returns true only when the file existed and File.delete succeeded; a missing file or a
     * SecurityException gives false.
     */
    fun eraseAudio(filePath: String): Boolean {
        Timber.tag(TIMBER_TAG).d("Starting erasing audio file...")
        val fileHandler = File(filePath)
        if (!fileHandler.exists()) {
            Timber.tag(TIMBER_TAG).e("File -> $filePath doesn't exists. Aborting.")
            return false
        }
        return try {
            fileHandler.delete()
        } catch (ex: SecurityException) {
            Timber.tag(TIMBER_TAG).e(ex)
            false
        }
    }

    /**
     * Date.toString has second resolution, so two recordings started within the same second map to
     * the same file.
     */
    private fun getFileName(): String {
        return Calendar
            .getInstance()
            .time
            .toString()
            .plus(DEFAULT_FILE_NAME_SUFFIX)
    }
}
