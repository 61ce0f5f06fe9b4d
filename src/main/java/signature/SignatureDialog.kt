/*
 * Shows a layout with a title, a message and a Pad that records finger strokes into one Path.
 * Callers set the texts, file name, crop choice and callbacks through setters before showing the
 * dialog, and these live in fields only. Save renders the Pad to a bitmap, writes it as a PNG
 * under the app's files directory and passes the file to onPicked. Clear resets the path and calls
 * onCleared.
 */
package signature

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import sjw.core.monkeysphone.R
import java.io.File

/**
 * A pad to write a name or a signature by hand. "저장" writes it as PNG (files/signature/
 * <file name>_<time>.png) and hands the file on; "지우기" clears the pad and says so.
 */
class SignatureDialog : DialogFragment() {
    private var title = ""
    private var message = ""
    private var fileName = "signature"
    private var cropRequested = false
    private var onPicked: ((File) -> Unit)? = null
    private var onCleared: (() -> Unit)? = null

    companion object {
        fun newInstance() = SignatureDialog()
    }

    fun setTitle(title: String) {
        this.title = title
    }

    fun setMessage(message: String) {
        this.message = message
    }

    fun setFileName(fileName: String) {
        this.fileName = fileName
    }

    /** Whether the saved image is cut to the written part. */
    fun setCropRequested(crop: Boolean) {
        cropRequested = crop
    }

    fun setOnPicked(action: (File) -> Unit) {
        onPicked = action
    }

    fun setOnCleared(action: () -> Unit) {
        onCleared = action
    }

    /** The drawing surface: strokes follow the finger. */
    class Pad(context: Context) : View(context) {
        private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            color = Color.BLACK; style = Paint.Style.STROKE; strokeWidth = 6f
        }
        /**
         * One Path holds all the strokes, and each touch-down starts a new sub-path in it.
         */
        val path = Path()

        override fun onDraw(canvas: Canvas) {
            // The white fill is also drawn into the saved bitmap, so the PNG has an opaque white
            // background.
            canvas.drawColor(Color.WHITE)
            canvas.drawPath(path, paint)
        }

        override fun onTouchEvent(event: MotionEvent): Boolean {
            when (event.action) {
                MotionEvent.ACTION_DOWN -> path.moveTo(event.x, event.y)
                MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP -> path.lineTo(event.x, event.y)
            }
            invalidate()
            // Returning true keeps the move and up events coming after the down.
            return true
        }

        fun isEmpty() = path.isEmpty

        fun clear() {
            path.reset()
            invalidate()
        }

        fun toBitmap(crop: Boolean): Bitmap {
            // The bitmap is at least 1 by 1, because createBitmap rejects a zero size when the
            // view has not been laid out.
            val bitmap = Bitmap.createBitmap(maxOf(width, 1), maxOf(height, 1), Bitmap.Config.ARGB_8888)
            draw(Canvas(bitmap))
            if (!crop) return bitmap
            // The stroke bounds are clamped to the bitmap. For example, a 500 by 300 pad with
            // bounds 40.7, -3, 620, 120 gives left 40, top 0, a width of 580 cut to 460, and a
            // height of 120.
            val area = android.graphics.RectF().also { path.computeBounds(it, true) }
            val left = area.left.toInt().coerceIn(0, bitmap.width - 1)
            val top = area.top.toInt().coerceIn(0, bitmap.height - 1)
            return Bitmap.createBitmap(bitmap, left, top,
                (area.right.toInt() - left).coerceIn(1, bitmap.width - left), (area.bottom.toInt() - top).coerceIn(1, bitmap.height - top))
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.dialog_signature, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        view.requireViewById<TextView>(R.id.signature_title).text = title
        view.requireViewById<TextView>(R.id.signature_message).text = message
        val pad = Pad(requireContext())
        view.requireViewById<FrameLayout>(R.id.signature_pad).addView(pad, FrameLayout.LayoutParams(-1, -1))
        view.requireViewById<View>(R.id.signature_clear).setOnClickListener {
            pad.clear()
            onCleared?.invoke()
        }
        view.requireViewById<View>(R.id.signature_save).setOnClickListener {
            // A blank pad saves nothing, and onPicked is not called.
            if (pad.isEmpty()) {
                dismiss()
                return@setOnClickListener
            }
            // mkdirs creates the folder when it is missing.
            val dir = File(requireContext().filesDir, "signature").apply { mkdirs() }
            val file = File(dir, "${fileName}_${System.currentTimeMillis()}.png")
            file.outputStream().use { pad.toBitmap(cropRequested).compress(Bitmap.CompressFormat.PNG, 100, it) }
            dismiss()
            // Runs after dismiss, with the file just written.
            onPicked?.invoke(file)
        }
    }
}
