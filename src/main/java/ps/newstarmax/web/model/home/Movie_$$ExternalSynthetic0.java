/*
 * Declares an empty public class that has no members of its own.
 */
package ps.newstarmax.web.model.home;

public class Movie_$$ExternalSynthetic0 {
}
