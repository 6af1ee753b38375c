package galvito.android.domain.recognition

import info.debatty.java.stringsimilarity.JaroWinkler
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class MatchingAlgorithms @Inject constructor(
    private val levenshtein: Levenshtein,
) {
    /**
     * Created only on the first numeric comparison.
     */
    private val jaro: JaroWinkler by lazy { JaroWinkler() }

    /**
     * Provides a similarity score between the [source] and the [target], using Jaro-Winkler
     * when [isNumeric] is set and Levenshtein otherwise.
     *
     * @param source the text to compare.
     * @param target the text to compare against.
     * @return similarity score between the [source] and the [target].
     */
    fun getSimilarity(source: String, target: String, isNumeric: Boolean = false): Float =
        if (isNumeric.not()) levenshtein(source, target) else jaro(source, target)


    private fun levenshtein(source: String, target: String): Float =
        levenshtein.getSimilarity(source, target)

    /**
     * JaroWinkler.distance is 1 minus similarity, so this turns it back into a 0..1 similarity.
     * Higher then means closer, as with the Levenshtein score.
     */
    private fun jaro(source: String, target: String): Float =
        1f - jaro.distance(source, target).toFloat()
}
