package com.example.animastor.ui

import com.example.animastor.repository.IuTimingBoundary

class TimingSceneOrderComparator : Comparator<IuTimingBoundary> {
    override fun compare(a: IuTimingBoundary, b: IuTimingBoundary): Int = compareValues(a.scene_order, b.scene_order)
}
