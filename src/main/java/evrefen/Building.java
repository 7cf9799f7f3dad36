/*
 * Models a building agent whose only state is a destroyed flag, drawn as a house 3D model plus a
 * fire model that appears once the flag is set. Any message delivered through onReceive sets
 * destroyed to true whatever its content, and the fire shape reads the flag on each
 * dynamic-property refresh, so the visual change follows that refresh. Shapes are built in the
 * constructors, then placed on the single level and wrapped in the presentation group during
 * doCreate, which relies on them already existing. The main field is resolved from the owner
 * whenever the base structure is instantiated or the owner changes.
 */
package evrefen;

import com.anylogic.engine.Agent;
import com.anylogic.engine.AgentList;
import com.anylogic.engine.AnyLogicCustomProposalPriority;
import com.anylogic.engine.AnyLogicCustomSerialization;
import com.anylogic.engine.AnyLogicCustomSerializationMode;
import com.anylogic.engine.AnyLogicInternalCodegenAPI;
import com.anylogic.engine.Engine;
import com.anylogic.engine.LinkToAgentAnimationSettings;
import com.anylogic.engine.LinkToAgentAnimationSettingsImpl;
import com.anylogic.engine.LinkToAgentCollection;
import com.anylogic.engine.LinkToAgentStandardImpl;
import com.anylogic.engine.Pair;
import com.anylogic.engine.Scale;
import com.anylogic.engine.elements.IElementDescriptor;
import com.anylogic.engine.markup.Level;
import com.anylogic.engine.markup.LevelElement;
import com.anylogic.engine.presentation.LinkToAgentAnimator;
import com.anylogic.engine.presentation.ModelElementDescriptor;
import com.anylogic.engine.presentation.Shape3DObject;
import com.anylogic.engine.presentation.ShapeModelElementsGroup;
import com.anylogic.engine.presentation.ShapeTopLevelPresentationGroup;
import com.anylogic.engine.presentation.UtilitiesColor;
import com.anylogic.engine.presentation.ViewArea;

import java.awt.Color;
import java.util.List;
import java.util.Map;

public class Building extends Agent {
    /**
     * Set to false by setupPlainVariables_Building_xjal and to true by onReceive; nothing else in
     * this class writes it.
     */
    public boolean destroyed;

    @AnyLogicInternalCodegenAPI
    private static Map<String, IElementDescriptor> elementDesciptors_xjal = createElementDescriptors(Building.class);

    @AnyLogicInternalCodegenAPI
    public Map<String, IElementDescriptor> getElementDesciptors()
    {
        return elementDesciptors_xjal;
    }

    @AnyLogicCustomProposalPriority(type = AnyLogicCustomProposalPriority.Type.STATIC_ELEMENT)
    public static final Scale scale = new Scale(10.0D);

    @AnyLogicInternalCodegenAPI
    protected static final int _STATECHART_COUNT_xjal = 0;

    public Scale getScale()
    {
        return scale;
    }

    /**
     * Default view area, 1000 by 600 from the origin, registered by getViewAreas under the key
     * _origin_VA.
     */
    public ViewArea _origin_VA = new ViewArea(this, "[Origin]", 0.0D, 0.0D, 1000.0D, 600.0D);

    @Override
    @AnyLogicInternalCodegenAPI
    public int getViewAreas(Map<String, ViewArea> _output)
    {
        // A null map only counts areas: the method still returns this class's one area plus the
        // superclass total.
        if (_output != null) {
            _output.put("_origin_VA", _origin_VA);
        }
        return 1 + super.getViewAreas(_output);
    }

    @AnyLogicInternalCodegenAPI
    protected static final Pair<String, Color>[] _house_customColors_xjal = new Pair[] {
        new Pair("Material__5__Surf", null),
        new Pair("Material__4__Surf", null),
        new Pair("Material__3__Surf", null),
        new Pair("Material__2__Surf", null),
        new Pair("Material__1__Surf", null) };

    @AnyLogicInternalCodegenAPI
    protected static final Pair<String, Color>[] _fire_customColors_xjal = new Pair[] {
        new Pair("MA_Element_2", null),
        new Pair("MA_Element_1", null) };

    @AnyLogicInternalCodegenAPI
    protected static final int _house = 1;

    @AnyLogicInternalCodegenAPI
    protected static final int _fire = 2;

    @AnyLogicInternalCodegenAPI
    protected static final int _SHAPE_NEXT_ID_xjal = 3;

    protected Shape3DObject house;
    protected Shape3DObject fire;

    @AnyLogicInternalCodegenAPI
    public boolean isPublicPresentationDefined()
    {
        return true;
    }

    @Override
    @AnyLogicInternalCodegenAPI
    public boolean isEmbeddedAgentPresentationVisible(Agent _a)
    {
        return super.isEmbeddedAgentPresentationVisible(_a);
    }

    @AnyLogicInternalCodegenAPI
    private void _initialize_level_xjal()
    {
        // Runs in doCreate, after a constructor has made both shapes; before that, house and fire
        // would still be null in the level.
        level.addAll(new LevelElement[] {
            house,
            fire });
    }

    @AnyLogicInternalCodegenAPI
    private void _fire_SetDynamicParams_xjal(Shape3DObject shape)
    {
        // Fire visibility mirrors the flag directly: hidden while false, shown once a message has
        // been received.
        shape.setVisible(destroyed);
    }

    public Level[] getLevels()
    {
        // Returns the stored one-element array itself, so every caller shares the same array.
        return _getLevels_xjal;
    }

    @AnyLogicInternalCodegenAPI
    private void _createPersistentElementsBP0_xjal()
    {
        // Both shapes are created here, called from each constructor, so they exist before
        // doCreate fills the level.
        house = new Shape3DObject(
            this,
            SHAPE_DRAW_2D3D,
            true,
            0.0,
            0.0,
            0.0,
            0.0,
            1.5,
            true,
            "/evrefen/",
            "3d/house.dae",
            OBJECT_3D_YZX_AXIS_ORDER,
            OBJECT_3D_INTERNAL_LIGHTING_OFF,
            false,
            -62.0,
            -56.0,
            115.0,
            112.0,
            null,
            _house_customColors_xjal);
        // Anonymous subclass so each dynamic-property refresh first applies the destroyed flag to
        // visibility.
        fire = new Shape3DObject(this, SHAPE_DRAW_2D3D, true, 0.0, 10.0, 0.0, 0.0, 10.5, true, "/evrefen/", "3d/fire.dae", OBJECT_3D_XYZ_AXIS_ORDER, OBJECT_3D_INTERNAL_LIGHTING_OFF, false, -97.0, -99.0, 196.0, 196.0, null, _fire_customColors_xjal) {
            @AnyLogicInternalCodegenAPI
            private static final long serialVersionUID = 39021656386450857L;

            @Override
            public void updateDynamicProperties()
            {
                // The flag is applied first, then the inherited update runs.
                _fire_SetDynamicParams_xjal(this);
                super.updateDynamicProperties();
            }
        };
    }

    @AnyLogicInternalCodegenAPI
    private void _createPersistentElementsAP0_xjal()
    {}

    @AnyLogicInternalCodegenAPI
    private void _createPersistentElementsBS0_xjal()
    {}

    protected Level
        level =
            new Level(
                this,
                "level",
                SHAPE_DRAW_2D3D,
                0.0,
                true,
                true);

    /**
     * Relies on field initializer order: level is initialized just above, so this array holds a
     * non-null level.
     */
    private Level[] _getLevels_xjal =
        {
            level };

    protected ShapeTopLevelPresentationGroup presentation;
    protected ShapeModelElementsGroup icon;

    @AnyLogicInternalCodegenAPI
    public ShapeTopLevelPresentationGroup getPresentationShape()
    {
        return presentation;
    }

    @AnyLogicInternalCodegenAPI
    public ShapeModelElementsGroup getModelElementsShape()
    {
        return icon;
    }

    @AnyLogicCustomSerialization(AnyLogicCustomSerializationMode.REFERENCE)
    public transient Main main;

    public Building(Engine engine, Agent owner, AgentList<? extends Building> ownerPopulation)
    {
        // After super, shapes and the link collection are created, then main is resolved from the
        // owner.
        super(engine, owner, ownerPopulation);

        /** Persistent elements of this agent, which contain a reference to the model elements within the agent*/
        _createPersistentElementsBP0_xjal();
        // connections uses the shared static animation settings, so every building draws its links
        // the same way.
        connections = new LinkToAgentStandardImpl(this, _connections_commonAnimationSettings_xjal);
        instantiateBaseStructureThis_xjal();
    }

    @Override
    @AnyLogicInternalCodegenAPI
    public void onOwnerChanged_xjal()
    {
        super.onOwnerChanged_xjal();
        // Re-resolves main so it matches the new owner; it becomes null if the new owner is not a
        // Main.
        setupReferences_xjal();
    }

    @Override
    @AnyLogicInternalCodegenAPI
    public void instantiateBaseStructure_xjal()
    {
        super.instantiateBaseStructure_xjal();
        instantiateBaseStructureThis_xjal();
    }

    @AnyLogicInternalCodegenAPI
    private void instantiateBaseStructureThis_xjal()
    {
        setupReferences_xjal();
    }

    @AnyLogicInternalCodegenAPI
    private void setupReferences_xjal()
    {
        main = get_Main();
    }

    public Building()
    {
        // This no-argument form skips instantiateBaseStructureThis_xjal, so main stays null until
        // instantiateBaseStructure_xjal or an owner change runs.
        _createPersistentElementsBP0_xjal();
        connections = new LinkToAgentStandardImpl(this, _connections_commonAnimationSettings_xjal);
    }

    @Override
    @AnyLogicInternalCodegenAPI
    public void doCreate()
    {
        super.doCreate();
        // Resets destroyed to false before the presentation is built, so the fire starts hidden.
        setupPlainVariables_Building_xjal();

        _createPersistentElementsAP0_xjal();
        // The level is filled with both shapes first and only then initialized.
        _initialize_level_xjal();
        level.initialize();
        presentation =
            new ShapeTopLevelPresentationGroup(
                this,
                true,
                0.0,
                0.0,
                0.0,
                0.0,
                new Object[] {
                    level });
        // Icon descriptors are looked up by the key evrefen.Building.icon and cast to the
        // descriptor array the group expects.
        icon =
            new ShapeModelElementsGroup(
                this,
                (ModelElementDescriptor[]) getElementProperty("evrefen.Building.icon", "modelElementDescriptors"),
                new Object[0]);
        icon.setIconOffsets(0.0, 0.0);
        setupInitialConditions_xjal(Building.class);

        _createPersistentElementsBS0_xjal();
    }

    @Override
    @AnyLogicInternalCodegenAPI
    public void doStart()
    {
        super.doStart();
    }

    @AnyLogicInternalCodegenAPI
    public void setupPlainVariables_xjal()
    {
        setupPlainVariables_Building_xjal();
    }

    @AnyLogicInternalCodegenAPI
    private void setupPlainVariables_Building_xjal()
    {
        destroyed = false;
    }

    public Main get_Main()
    {
        // Returns the owner only when it is a Main; a null owner fails the instanceof test and
        // also yields null.
        Agent owner = getOwner();
        if (owner instanceof Main)
            return (Main) owner;
        return null;
    }

    @AnyLogicInternalCodegenAPI
    public static LinkToAgentAnimationSettings _connections_commonAnimationSettings_xjal = new LinkToAgentAnimationSettingsImpl(
        false,
        UtilitiesColor.black,
        1.0,
        LINE_STYLE_SOLID,
        ARROW_NONE,
        0.0);

    public LinkToAgentCollection<Agent, Agent>
        connections;

    @AnyLogicInternalCodegenAPI
    private static final long serialVersionUID = 39021634906452221L;

    public LinkToAgentCollection<? extends Agent, ? extends Agent> getLinkToAgentStandard_xjal()
    {
        return connections;
    }

    @Override
    @AnyLogicInternalCodegenAPI
    public void onReceive(Object _msg_xjal, Agent _sender_xjal)
    {
        // Any message, of any type and from any sender, marks the building destroyed after the
        // inherited handling runs.
        super.onReceive(_msg_xjal, _sender_xjal);
        destroyed = true;
    }

    @Override
    @AnyLogicInternalCodegenAPI
    public void drawLinksToAgents(boolean _underAgents_xjal, LinkToAgentAnimator _animator_xjal)
    {
        super.drawLinksToAgents(_underAgents_xjal, _animator_xjal);
        // Links are drawn only in the pass beneath agents; the pass over agents draws none of this
        // class's links.
        if (_underAgents_xjal) {
            _animator_xjal.drawLink(this, connections, true, true);
        }
    }

    @Override
    public AgentList<? extends Building> getPopulation()
    {
        // Narrows the inherited return type so callers get a Building-typed population without
        // casting.
        return (AgentList<? extends Building>) super.getPopulation();
    }

    @Override
    public List<? extends Building> agentsInRange(double distance)
    {
        // Same narrowing for agents within the given distance.
        return (List<? extends Building>) super.agentsInRange(distance);
    }
}
