/*
 * Turns every object in the map layer named "Object Layer" into a Box2D box in the given World,
 * using the default BodyDef type, which is static. Tiled rectangles give a corner and size in
 * pixels, while Box2D needs a centre and half-extents in world units. Each value therefore goes
 * through Utils.toUnits, and the centre is shifted by half the size.
 */
package com.talvedor.disinfector.utils;

import com.badlogic.gdx.maps.MapObject;
import com.badlogic.gdx.maps.objects.RectangleMapObject;
import com.badlogic.gdx.maps.tiled.TiledMap;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.PolygonShape;
import com.badlogic.gdx.physics.box2d.World;

import javax.inject.Inject;

public class MapObjectImporter {

    @Inject
    public MapObjectImporter () {
    }

    public void importMapObjectsToWorld(TiledMap map, World world) {
        // Every object in that layer must be a RectangleMapObject, or the cast throws
        // ClassCastException.
        for (MapObject mapObject : map.getLayers().get("Object Layer").getObjects()) {
            RectangleMapObject rectObj = (RectangleMapObject) mapObject;
            BodyDef bodyDef = new BodyDef();
            // For example, a rectangle at x 32, y 48 sized 16 by 32 pixels becomes corner (2, 3)
            // and size 1 by 2 units, so the body sits at (2.5, 4) with half-extents 0.5 and 1.
            bodyDef.position.set(new Vector2(Utils.toUnits(rectObj.getRectangle().x) +
                    (Utils.toUnits(rectObj.getRectangle().width) / 2.0f),
                    Utils.toUnits(rectObj.getRectangle().y) + (Utils.toUnits(rectObj.getRectangle().height) / 2.0f)));

            Body body = world.createBody(bodyDef);

            PolygonShape polygon = new PolygonShape();
            polygon.setAsBox(Utils.toUnits(rectObj.getRectangle().width) / 2.0f,
                    Utils.toUnits(rectObj.getRectangle().height) / 2.0f);

            body.createFixture(polygon, Utils.objectDensity);
            polygon.dispose();
        }
    }
}
