package d.c.b.b.g;

/** Stand-in for the material library's bottom-sheet behaviour. */
public class a {
}
