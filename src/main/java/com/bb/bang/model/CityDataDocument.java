/*
 * Binds DataDocument's type parameter to a list of City.
 */
package com.bb.bang.model;

import java.util.List;

public class CityDataDocument extends DataDocument<List<City>> {
}
