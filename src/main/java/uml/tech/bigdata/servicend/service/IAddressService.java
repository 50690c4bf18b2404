/*
 * Turns a coordinate into address text. The longitude comes before the latitude, and both are
 * passed as strings.
 */
package uml.tech.bigdata.servicend.service;

public interface IAddressService {

    String getAddress(String lon , String lat);
}
