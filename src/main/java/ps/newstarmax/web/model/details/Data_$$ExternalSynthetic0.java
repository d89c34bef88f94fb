/*
 * Declares an empty public class with no fields, constructors or methods.
 */
package ps.newstarmax.web.model.details;

public class Data_$$ExternalSynthetic0 {
}
