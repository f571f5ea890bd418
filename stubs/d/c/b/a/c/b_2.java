package d.c.b.a.c;

import services.remote.RemoteObject;

/** Stand-in for the Google Mobile Ads object wrapper under its short name: a remote object carrying a value. */
public class b_2<T> extends RemoteObject.Stub {
    public final T a;

    public b_2(T value) {
        a = value;
    }
}
