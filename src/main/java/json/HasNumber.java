/*
 * Gives an enum a number that JsonValueWriter writes in place of its name.
 */
package json;

public interface HasNumber {

    public int getNumber();
}
