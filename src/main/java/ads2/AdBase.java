/*
 * Empty final subclass of AdUtils; it adds no members of its own.
 */
package ads2;

import net.eldatra.AdUtils;

public final class AdBase extends AdUtils {
}
