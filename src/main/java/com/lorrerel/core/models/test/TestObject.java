package com.lorrerel.core.models.test;

/**
 * Base of the charts' state snapshots for automated tests (ChartTestObject): Gson writes their
 * fields under the names their annotations give. The app itself keeps none (ProChart.testObject is null).
 */
public abstract class TestObject {
}
