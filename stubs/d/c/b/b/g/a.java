package d.c.b.b.g;

/** Stand-in for the material library's bottom-sheet behaviour: whether dismissal animates. */
public class a {
    public boolean v;
}
