// Stand-in for the kSOAP2 library (see stubs/ksoap2/org/ksoap2/SoapEnvelope.java):
// an XML element with child elements, kept as named properties in document order.
// A child with text is kept as that String; an empty child as a SoapObject with no properties.
package org.ksoap2.serialization;

import java.util.ArrayList;
import java.util.List;

public class SoapObject
{
    final String namespace, name;
    final List<String> names = new ArrayList<>();
    final List<Object> values = new ArrayList<>();

    public SoapObject(String namespace, String name)
    {
        this.namespace = namespace;
        this.name = name;
    }

    public SoapObject addProperty(String name, Object value)
    {
        names.add(name);
        values.add(value);
        return this;
    }

    public int getPropertyCount()
    {
        return values.size();
    }

    public Object getProperty(int index)
    {
        return values.get(index);
    }

    public Object getProperty(String name)
    {
        int i = names.indexOf(name);
        if (i < 0)
            throw new RuntimeException("illegal property: " + name);
        return values.get(i);
    }

    public Object getPropertySafely(String name)
    {
        int i = names.indexOf(name);
        return i < 0 ? new NullSoapObject() : values.get(i);
    }

    /** The text of a property, or "" when it is missing or is not text. */
    public String getPrimitivePropertySafelyAsString(String name)
    {
        Object value = getPropertySafely(name);
        return value instanceof String ? (String) value : "";
    }

    @Override
    public String toString()
    {
        StringBuilder sb = new StringBuilder("anyType{");
        for (int i = 0; i < values.size(); i++)
            sb.append(names.get(i)).append('=').append(values.get(i)).append("; ");
        return sb.append('}').toString();
    }
}
