/*
 * Builds tags like Name{hex} from the class's simple name and the hash of its class object, not of
 * the instance.
 */
package galvito.android.utils.logging

object LogUtil {
    fun getLogTag(objectInstance: Any): String {
        return String.format(
            "%s{%s}",
            objectInstance::class.simpleName,
            Integer.toHexString(objectInstance::class.hashCode())
        )
    }
}
