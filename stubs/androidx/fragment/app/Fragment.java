package androidx.fragment.app;

/** Stand-in for AndroidX's Fragment: the base of the fragment stand-ins in c.k.a. */
public class Fragment {
}
