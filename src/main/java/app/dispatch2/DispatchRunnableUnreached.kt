// Branches of DispatchRunnable.run (app/dispatch2/DispatchRunnable.kt) that nothing in the app creates: kind 7
// (app.listeners.IntCallback and PinCodeListener.getCode are missing) and kind 18 (app.payment.PaymentView and
// app.compat2.CartHandler are missing). They stay here as they stood there, with their imports, out of the build
// (build-excludes.txt).

            7 -> {
                val code = (target as PinCodeListener).getCode()
                (payload as IntCallback).onResult(code)
            }

            18 -> (target as PaymentView).bind(payload as CartHandler)

import app.listeners.IntCallback

import app.compat2.CartHandler

import app.payment.PaymentView
