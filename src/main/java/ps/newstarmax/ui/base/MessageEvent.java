/*
 * Holds one package-visible int value that starts at zero.
 */
package ps.newstarmax.ui.base;

public class MessageEvent {
    int value = 0;
}
