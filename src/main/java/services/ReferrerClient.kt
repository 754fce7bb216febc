package services

import android.content.ComponentName
import android.content.Context
import android.content.ServiceConnection
import android.os.Bundle
import android.os.IBinder
import android.os.Parcel
import app.dynamicui.holder.DynamicHolder

/**
 * The client of the Play Store install-referrer service that SplashActivity binds. state: 0 not
 * connected, 1 connecting, 2 connected, 3 closed.
 */
class ReferrerClient(@JvmField val context: Context) {
    @JvmField
    var state = 0
    @JvmField
    var service: IBinder? = null
    @JvmField
    var serviceConnection: ServiceConnection? = null

    /** Asks the bound service for the referrer details (a Bundle holding "install_referrer"). */
    fun getInstallReferrer(): Bundle? {
        val binder = service ?: return null
        val data = Parcel.obtain()
        val reply = Parcel.obtain()
        try {
            data.writeInterfaceToken("com.google.android.finsky.externalreferrer.IGetInstallReferrerService")
            data.writeInt(1)
            Bundle().apply { putString("package_name", context.packageName) }.writeToParcel(data, 0)
            binder.transact(1, data, reply, 0)
            reply.readException()
            return if (reply.readInt() != 0) Bundle.CREATOR.createFromParcel(reply) else null
        } finally {
            data.recycle()
            reply.recycle()
        }
    }
}

/** Keeps the bound service on the client and reports the finished setup to the listener. */
class ReferrerServiceConnection(val client: ReferrerClient, val listener: DynamicHolder) : ServiceConnection {
    override fun onServiceConnected(name: ComponentName?, binder: IBinder?) {
        client.service = binder
        client.state = 2
        listener.onSetupFinished(0)
    }

    override fun onServiceDisconnected(name: ComponentName?) {
        client.service = null
        client.state = 0
    }
}
