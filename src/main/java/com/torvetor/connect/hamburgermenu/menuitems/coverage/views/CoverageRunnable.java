/*
 * Empty abstract Runnable base; concrete subclasses supply run().
 */
package com.torvetor.connect.hamburgermenu.menuitems.coverage.views;

abstract class CoverageRunnable implements Runnable {}
