package com.lorrerel.core.events

/** A row of the positions list that stands for several positions of one symbol. */
abstract class GroupPositionItem
