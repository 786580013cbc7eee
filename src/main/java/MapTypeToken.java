/*
 * Reflection description of HashMap<String, Integer>, usable wherever a generic Type is expected.
 */
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.HashMap;

final class MapTypeToken implements ParameterizedType {

        @Override
        public Type[] getActualTypeArguments() {
            return new Type[]{String.class, Integer.class};
        }

        @Override
        public Type getRawType() {
            return HashMap.class;
        }

        @Override
        public Type getOwnerType() {
            // Null owner means HashMap is treated as top-level, not nested.
            return null;
        }
    }
