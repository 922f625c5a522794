/*
 * Subclasses the metrics library's content provider unchanged, giving it a class in this package.
 */
package by.torrivex.kino.metrica;

public class MetricaContentProvider extends com.yandex.metrica.MetricaContentProvider {}
