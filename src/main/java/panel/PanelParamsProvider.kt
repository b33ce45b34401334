package panel

/** The age (and the age range of the reading stage) the panels ask their content for. */
interface PanelParamsProvider {
    fun getAge(): String

    fun getAgeRange(): Pair<Int, Int>
}
