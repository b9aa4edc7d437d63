package xyz.be.utils

/**
 * 依次用 and / or 组合布尔条件，结果通过 condition 读取
 */
class CriteriaCollector(condition: Boolean = true) {
    var condition: Boolean = condition
        private set

    /**
     * Steps apply left to right with no precedence: and(a).or(b).and(c) gives ((condition && a) ||
     * b) && c.
     */
    fun and(criteria: Boolean): CriteriaCollector {
        condition = (condition && criteria)
        return this
    }

    fun or(criteria: Boolean): CriteriaCollector {
        condition = (condition || criteria)
        return this
    }

    companion object {
        /** A collector to chain and() steps on: it starts from true. */
        fun byAnd(): CriteriaCollector = CriteriaCollector(true)
    }
}
