package com.lorrerel.view.customViews.sectorDiagram

/** A sector of a SectorDiagram: its colour and its share, read when the diagram draws. */
class Sector {
    var color = 0
    var percent: () -> Double = { 0.0 }
}
