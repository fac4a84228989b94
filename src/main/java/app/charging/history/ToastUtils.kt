/*
 * Shows short toasts on the application context from any thread.
 */
package app.charging.history

import android.os.Handler
import android.os.Looper
import android.widget.Toast
import com.base.app.App

/**
 * 提示文字；在后台线程调用时转到主线程显示
 */
object ToastUtils {
    private val mainHandler = Handler(Looper.getMainLooper())

    fun show(message: String) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            Toast.makeText(App.provider, message, Toast.LENGTH_SHORT).show()
        } else {
            // The posted call re-enters show on the main thread and takes the first branch.
            mainHandler.post { show(message) }
        }
    }

    fun showToast(message: String) = show(message)

    fun showMessage(message: String) = show(message)
}
