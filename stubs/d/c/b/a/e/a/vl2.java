package d.c.b.a.e.a;

import android.os.RemoteException;

import d.c.b.a.c.b_2;

/** Stand-in for the Google Mobile Ads settings manager under its short name: initialisation ends later on the main looper. */
public class vl2 {
    public void z0(ym2.a callback) throws RemoteException {
    }

    public void w4(ya adapterCreator) throws RemoteException {
    }

    public void initialize() throws RemoteException {
    }

    /** Runs the wrapped completion callback later on the main looper. */
    public void d6(String appId, b_2<? extends Runnable> done) throws RemoteException {
        ik.b.post(done.a);
    }
}
