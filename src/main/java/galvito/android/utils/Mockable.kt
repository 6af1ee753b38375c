package galvito.android.utils

/**
 * Annotation to assist with writing tests. It can be applied to any
 * final classes which you want to be mocked.
 */
@Retention(AnnotationRetention.RUNTIME)
annotation class Mockable
