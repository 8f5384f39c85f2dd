// Stand-in for the futures library's mapping function interface.
package mapping;

public interface Mapper {
    Object apply(Object input);
}
