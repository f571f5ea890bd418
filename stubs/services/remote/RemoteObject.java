/*
 * asInterface gives back only a same-process object attached under DESCRIPTOR by the constructor,
 * otherwise null.
 */
package services.remote;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;

/** Stand-in for a remote object interface: a binder that carries an object inside this process. */
public interface RemoteObject extends IInterface {
    String DESCRIPTOR = "services.remote.RemoteObject";

    abstract class Stub extends Binder implements RemoteObject {
        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        public static RemoteObject asInterface(IBinder binder) {
            if (binder == null) {
                return null;
            }
            IInterface local = binder.queryLocalInterface(DESCRIPTOR);
            return local instanceof RemoteObject ? (RemoteObject) local : null;
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
