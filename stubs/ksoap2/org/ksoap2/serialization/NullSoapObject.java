// Stand-in for the kSOAP2 library (see stubs/ksoap2/org/ksoap2/SoapEnvelope.java):
// what SoapObject.getPropertySafely answers for a property that the answer does not hold.
package org.ksoap2.serialization;

public class NullSoapObject
{
}
