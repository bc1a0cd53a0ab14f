package unnamed

/** The introduction popup opening and closing over the reader. */
interface IntroductionCallBack {
    fun upSystemUiVisibility()
}
